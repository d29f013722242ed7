/*
 * Seat status message naming the seat in wheat_id and its new state in wheat_type, both as text.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 62. */
public class CustomWheatStatusMsg extends CustomMsg {
    public String wheat_id;
    public String wheat_type;

    public String getWheat_id() { return wheat_id; }
    public String getWheat_type() { return wheat_type; }
}
