/*
 * Message whose GemInfo carries an animation and an image key; gem_info is null when the message
 * omits it.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 95. */
public class CustomBestFriendsAllInMsg extends CustomMsg {
    public GemInfo gem_info;

    public GemInfo getGem_info() { return gem_info; }

    public static class GemInfo {
        public String gem_svga;
        public String img_key;

        public String getGem_svga() { return gem_svga; }
        public String getImg_key() { return img_key; }
    }
}
