package com.ixvera.linjiavoice.event;

/** EventBus: open the room's gift panel for the room owner. */
public class SendGiftEvent {
}
