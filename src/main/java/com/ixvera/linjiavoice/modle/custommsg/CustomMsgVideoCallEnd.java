/*
 * Marks the end of a one-to-one video call and defaults its type code to 14.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/** C2C video call ended, type 14 (15 when the caller hangs up before an answer). */
public class CustomMsgVideoCallEnd extends CustomMsg {
    /**
     * Code 15, the hang-up before an answer, is set by the sender or comes from parsing.
     */
    public CustomMsgVideoCallEnd() { type = 14; }
}
