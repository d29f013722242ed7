/*
 * Plain holder; msg is a public field the poster fills in.
 */
package com.ixvera.linjiavoice.event;

import com.ixvera.linjiavoice.modle.custommsg.MsgModel;

/** EventBus: any other IM message arrived. */
public class EImOnNewMessages {
    public MsgModel msg;
}
