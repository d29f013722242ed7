/*
 * Wraps utilcode's ImageUtils to load a local image file with a fixed size cap, so callers get a
 * bounded bitmap.
 */
package com.ixvera.linjiavoice.helper;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

public class ImageUtil {

    /**
     * Decodes the image file, scaled down by powers of two to at most 1080 pixels a side; null
     * when the file is not an image.
     */
    public static Bitmap getBitmapByPath(String path) {
        return ImageUtils.getBitmap(path, 1080, 1080);
    }
}
