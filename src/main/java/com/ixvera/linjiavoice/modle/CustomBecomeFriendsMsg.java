/*
 * Friend message built on CustomMsg that carries two message texts in SendGemInfo, which
 * CustomBecomeBestFriendMsg reuses. The setter lets the info be set after construction.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 99. */
public class CustomBecomeFriendsMsg extends CustomMsg {
    public SendGemInfo send_gem_info;

    public SendGemInfo getSend_gem_info() { return send_gem_info; }
    public void setSend_gem_info(SendGemInfo send_gem_info) { this.send_gem_info = send_gem_info; }

    public static class SendGemInfo {
        public String send_msg;
        public String send_msg2;

        public String getSend_msg() { return send_msg; }
        public String getSend_msg2() { return send_msg2; }
    }
}
