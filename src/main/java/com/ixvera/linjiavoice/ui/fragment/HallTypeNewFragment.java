/*
 * Shows the same hall-type rooms as its parent in a two-column grid; loading and reply handling
 * are all inherited.
 */
package com.ixvera.linjiavoice.ui.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The new hall's type page: the same rooms as HallTypeFragment, two to a row.
 */
public class HallTypeNewFragment extends HallTypeFragment {

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new GridLayoutManager(getContext(), 2);
    }
}
