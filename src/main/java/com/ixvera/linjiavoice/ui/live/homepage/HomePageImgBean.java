/*
 * Holds the URL of one banner image and hands it to the XBanner library through getXBannerUrl,
 * which returns the same string as getUrl.
 */
package com.ixvera.linjiavoice.ui.live.homepage;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/** One image of the home page banner. */
public class HomePageImgBean extends SimpleBannerInfo {
    private String url;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    /**
     * Null when setUrl was never called.
     */
    @Override
    public Object getXBannerUrl() { return url; }
}
