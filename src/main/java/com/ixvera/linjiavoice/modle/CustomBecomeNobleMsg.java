/*
 * Noble message for rooms and for the whole app. NobleInfo holds the text, the animation, the
 * badge and the privilege ids. is_public_msg and is_public_svga are separate numeric flags for the
 * text and the animation.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

import java.util.List;

/** IM message type 94 (room) and 999 (global). */
public class CustomBecomeNobleMsg extends CustomMsg {
    public NobleInfo nobleInfo;
    public int is_public_msg;
    public int is_public_svga;

    public NobleInfo getNobleInfo() { return nobleInfo; }
    public int getIs_public_msg() { return is_public_msg; }
    public int getIs_public_svga() { return is_public_svga; }

    public static class NobleInfo {
        public String send_msg;
        public String noble_svga;
        public String is_noble;
        public String noble_img;
        /**
         * A list here, whereas CustomSendMsg carries privilege ids as one comma-joined string.
         */
        public List<String> privilege_id;
        public String img_key;

        public String getSend_msg() { return send_msg; }
        public String getNoble_svga() { return noble_svga; }
        public String getIs_noble() { return is_noble; }
        public String getNoble_img() { return noble_img; }
        public List<String> getPrivilege_id() { return privilege_id; }
        public String getImg_key() { return img_key; }
    }
}
