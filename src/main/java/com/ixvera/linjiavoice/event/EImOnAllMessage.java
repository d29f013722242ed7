/*
 * Plain holder; the poster assigns the public msg field directly.
 */
package com.ixvera.linjiavoice.event;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** EventBus: a message arrived in the global (all-rooms) group. */
public class EImOnAllMessage {
    public CustomMsg msg;
}
