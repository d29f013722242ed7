/*
 * Adds no behaviour to GridLayoutManager. Its one constructor forwards context, span count,
 * orientation and reverse-layout flag unchanged, so it lays out exactly as the parent does.
 */
package com.ixvera.linjiavoice.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the photo pickers. GridLayoutManager already measures every row when its
 * RecyclerView wraps its content, so a wrapping grid shows fully inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
