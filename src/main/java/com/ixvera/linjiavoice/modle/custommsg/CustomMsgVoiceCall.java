/*
 * The voice form of the call invite, keeping the channel and flags of its parent.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/** C2C voice call invite, type 32. */
public class CustomMsgVoiceCall extends CustomMsgVideoCall {
    /**
     * The parent sets no code, so 32 here is the only one assigned.
     */
    public CustomMsgVoiceCall() { type = 32; }
}
