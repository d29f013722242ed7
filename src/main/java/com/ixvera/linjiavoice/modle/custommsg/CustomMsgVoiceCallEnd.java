/*
 * The voice form of the call end message.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/** C2C voice call ended, type 34. */
public class CustomMsgVoiceCallEnd extends CustomMsgVideoCallEnd {
    /**
     * The parent constructor sets 14 first and this one replaces it with 34.
     */
    public CustomMsgVoiceCallEnd() { type = 34; }
}
