/*
 * Global best-friend message. It reuses the SendGemInfo texts of CustomBecomeFriendsMsg and adds
 * an is_public flag kept as text.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 888 (global). */
public class CustomBecomeBestFriendMsg extends CustomMsg {
    public CustomBecomeFriendsMsg.SendGemInfo send_gem_info;
    public String is_public;

    public CustomBecomeFriendsMsg.SendGemInfo getSend_gem_info() { return send_gem_info; }
    public String getIs_public() { return is_public; }
}
