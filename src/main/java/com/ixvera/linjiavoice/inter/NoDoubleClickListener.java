/*
 * Subclasses implement onNoDoubleClick, which onClick calls only for spaced-out taps.
 */
package com.ixvera.linjiavoice.inter;

import android.view.View;

/** A click listener that ignores a tap coming within 1000 ms of the last one it passed on. */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Take taps 800 ms and then 1000 ms after a passed tap: the first is dropped and the
        // second passes, because a dropped tap leaves lastClickTime unchanged.
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
