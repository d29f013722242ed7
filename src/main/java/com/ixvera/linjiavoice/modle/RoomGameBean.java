/*
 * Lists the games of the room's game bar, each an icon image and a page address to open.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

/** Games offered in the room's game bar. */
public class RoomGameBean extends JsonRequestBase {
    public List<GameBean> data = new ArrayList<>();

    public List<GameBean> getData() { return data; }

    /**
     * Both fields stay null when the JSON omits them.
     */
    public static class GameBean {
        public String img;
        public String url;

        public String getImg() { return img; }
        public String getUrl() { return url; }
    }
}
