/*
 * Chat text message with the sender's noble state. Privilege ids come as one string, not as the
 * list used by CustomBecomeNobleMsg.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 0. */
public class CustomSendMsg extends CustomMsg {
    public String is_noble;
    public String noble_img;
    /** Privilege ids joined with ",". */
    public String privilege_id;

    public String getIs_noble() { return is_noble; }
    public String getNoble_img() { return noble_img; }
    public String getPrivilege_id() { return privilege_id; }
}
