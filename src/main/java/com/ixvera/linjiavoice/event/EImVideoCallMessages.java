/*
 * Plain holder; the poster sets the public msg field before sending.
 */
package com.ixvera.linjiavoice.event;

import com.ixvera.linjiavoice.modle.custommsg.MsgModel;

/** EventBus: a video call invite (type 12) arrived. */
public class EImVideoCallMessages {
    public MsgModel msg;
}
