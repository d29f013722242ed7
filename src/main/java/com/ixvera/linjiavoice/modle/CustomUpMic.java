/*
 * Seat message sent by the user who moves, with the same wheat_id and gift_earnings fields as
 * CustomManagerOtherMic.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 59 (sender took a seat), 60 (sender left it) and 102 (taking the seat failed). */
public class CustomUpMic extends CustomMsg {
    public String wheat_id;
    public String gift_earnings;

    public String getWheat_id() { return wheat_id; }
    public String getGift_earnings() { return gift_earnings; }
}
