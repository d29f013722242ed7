/*
 * Shows a speaking pulse behind a seat avatar. The view starts invisible. Each bind restarts a 900
 * ms animation that goes from full opacity at normal size to transparent at 1.25 times the size.
 */
package com.ixvera.linjiavoice.widget.mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvera.linjiavoice.R;

/**
 * Speaking ring behind a seat avatar: each bind plays one fading, widening pulse.
 */
public class RoomApertureView extends View {

    public RoomApertureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.vlive_aperture);
        setAlpha(0f);
    }

    public void bind(int uid) {
        // Cancelling first means a bind during a running pulse starts a fresh pulse instead of
        // stacking animators.
        animate().cancel();
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        animate().alpha(0f).scaleX(1.25f).scaleY(1.25f).setDuration(900).start();
    }
}
