// Stand-in for XBanner (com.stx.xhb.xbanner): pages item layouts, filled by the adapter, with auto-play;
// built on the Banner 1.4 stand-in's pager.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import com.youth.banner.Banner;

import java.util.List;

public class XBanner extends Banner {
    private XBannerAdapter adapter;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        delayTime = 5000;
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    /** One page per item, each inflated from layoutResId and handed to the adapter. */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        setImages(models);
        setPages(position -> {
            View view = LayoutInflater.from(getContext()).inflate(layoutResId, viewPager, false);
            if (adapter != null) adapter.loadBanner(this, images.get(position), view, position);
            return view;
        });
    }
}
