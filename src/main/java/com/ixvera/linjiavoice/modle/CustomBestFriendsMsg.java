/*
 * Message naming a target user and an fid, both kept as text.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 93. */
public class CustomBestFriendsMsg extends CustomMsg {
    public String to_user_id;
    public String fid;

    public String getTo_user_id() { return to_user_id; }
    public String getFid() { return fid; }
}
