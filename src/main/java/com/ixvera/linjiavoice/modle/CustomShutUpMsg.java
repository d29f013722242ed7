/*
 * Chat ban message whose is_kick_out is numeric and reads 0 when the message leaves it out.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 4 (chat ban; is_kick_out 1 = may not send). */
public class CustomShutUpMsg extends CustomMsg {
    public int is_kick_out;

    public int getIs_kick_out() { return is_kick_out; }
}
