package com.ixvera.linjiavoice.event;

/** EventBus: a location fix arrived (CuckooApplication's lat/lng/city are updated). */
public class LocalEvent {
}
