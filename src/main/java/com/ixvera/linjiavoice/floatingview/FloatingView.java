package com.ixvera.linjiavoice.floatingview;

import android.view.View;
import android.view.ViewGroup;

/**
 * The floating room bubble shown over other screens while a room is left open.
 */
public class FloatingView {

    private static FloatingView instance;
    private View view;

    public static synchronized FloatingView get() {
        if (instance == null) {
            instance = new FloatingView();
        }
        return instance;
    }

    /**
     * Takes the bubble off the screen, if it is on one.
     */
    public void remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
