/*
 * The public type field stays 0 unless the poster sets it.
 */
package com.ixvera.linjiavoice.event;

/** EventBus: show the message list (type 1: leaving the room for it). */
public class MessageShowList {
    public int type;
}
