/*
 * Holds one image helper that passes straight to BGViewUtil.loadImg.
 */
package com.ixvera.linjiavoice.utils;

import android.widget.ImageView;

public class GlideUtils {

    /**
     * Loads a head decoration (a still image or a GIF, which then plays); a failed load leaves the
     * view empty instead of showing an error image.
     */
    public static void loadHeadImgGifToViewNoErrot(String url, ImageView imageView) {
        BGViewUtil.loadImg(url, imageView);
    }
}
