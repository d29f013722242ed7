/*
 * Plain holder; the public msg field carries the invite itself.
 */
package com.ixvera.linjiavoice.event;

import com.ixvera.linjiavoice.modle.custommsg.MsgModel;

/** EventBus: a voice call invite (type 32) arrived. */
public class EImVoiceCallMessages {
    public MsgModel msg;
}
