/*
 * Banner image loader: casts each slide item to SlideModel and loads its completed image URL into
 * the view with Glide.
 */
package com.ixvera.linjiavoice.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ixvera.linjiavoice.modle.SlideModel;
import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图
 */
public class SlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Items that are not SlideModel make this cast throw.
        SlideModel model = (SlideModel) path;
        Glide.with(context).load(Utils.getCompleteImgUrl(model.getImage())).into(imageView);
    }
}
