/*
 * Lets the banner widget show its items through BGViewUtil; an item that is not a String makes the
 * cast throw.
 */
package com.ixvera.linjiavoice.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader for items that are image paths (String).
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        BGViewUtil.loadImg((String) path, imageView);
    }
}
