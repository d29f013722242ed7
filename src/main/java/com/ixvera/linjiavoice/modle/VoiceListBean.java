/*
 * Holds one page of voice rooms for list screens, each with an id, a cover, a title and a viewer
 * count.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

/** A page of voice rooms. */
public class VoiceListBean extends JsonRequestBase {
    public List<DataBean> data = new ArrayList<>();

    /**
     * Passes the concrete class to the inherited generic parser, so the result is typed as
     * VoiceListBean.
     */
    public static VoiceListBean getJsonObj(String json) { return getJsonObj(json, VoiceListBean.class); }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        public String id;
        public String avatar;
        public String release_title;
        /**
         * The viewer count as text, shown as given.
         */
        public String watch_number;

        public String getId() { return id; }
        public String getAvatar() { return avatar; }
        public String getRelease_title() { return release_title; }
        public String getWatch_number() { return watch_number; }
    }
}
