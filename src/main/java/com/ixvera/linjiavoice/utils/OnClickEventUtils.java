/*
 * Debounces clicks across the whole app with one shared timestamp. Blocked clicks do not move it:
 * clicks at 0, 300 and 600 ms give pass, block, pass.
 */
package com.ixvera.linjiavoice.utils;

import android.os.SystemClock;

public class OnClickEventUtils {

    private static long lastClick;

    /**
     * True when this click comes within 500 ms of the last one that passed.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
