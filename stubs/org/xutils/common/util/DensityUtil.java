// Stand-in for xUtils3's DensityUtil: sizes from the display metrics of the app given to x.Ext.init.
package org.xutils.common.util;

import android.util.DisplayMetrics;

import org.xutils.x;

public final class DensityUtil {
    private static DisplayMetrics metrics() {
        return x.app().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
