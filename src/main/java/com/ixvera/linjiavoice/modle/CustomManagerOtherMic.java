/*
 * Seat change made by a manager: the seat in wheat_id and that seat's gift earnings, the same
 * fields that CustomUpMic carries.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 57 (user put on a seat by a manager) and 61 (taken off). */
public class CustomManagerOtherMic extends CustomMsg {
    public String wheat_id;
    public String gift_earnings;

    public String getWheat_id() { return wheat_id; }
    public String getGift_earnings() { return gift_earnings; }
}
