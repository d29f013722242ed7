// Stand-in for Banner 1.4 ImageLoader: fills each page's ImageView from the item.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Banner 1.4's ImageLoader also has createImageView; this stub lacks it.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
