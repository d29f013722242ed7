package com.ixvera.linjiavoice.event;

/** EventBus: the real-name documents were submitted. */
public class AuthSendSuccessEvent {
}
