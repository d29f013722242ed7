/*
 * Plain mutable holder whose two public fields are set directly by the poster.
 */
package com.ixvera.linjiavoice.event;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** EventBus: a voice-room message arrived in group peer. */
public class EImNewGiftMessages {
    public String peer;
    public CustomMsg msg;
}
