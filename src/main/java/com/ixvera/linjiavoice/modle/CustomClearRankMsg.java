/*
 * Carries the affected ids as one string; split it on "," to get each id, so "3,7" gives 3 and 7.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 92 (to_user_id: comma-separated ids). */
public class CustomClearRankMsg extends CustomMsg {
    public String to_user_id;

    public String getTo_user_id() { return to_user_id; }
}
