package com.ixvera.linjiavoice.event;

/** EventBus: the open voice room must close (another room or a private chat is opening). */
public class EventCloseRoom {
}
