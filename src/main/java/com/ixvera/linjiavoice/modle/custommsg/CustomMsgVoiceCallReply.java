/*
 * The voice form of the call reply.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/** C2C answer to a voice call invite, type 33. */
public class CustomMsgVoiceCallReply extends CustomMsgVideoCallReply {
    /**
     * Runs after the parent sets 13, so 33 is the code that stays.
     */
    public CustomMsgVoiceCallReply() { type = 33; }
}
