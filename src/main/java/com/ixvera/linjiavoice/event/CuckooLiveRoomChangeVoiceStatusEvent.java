/*
 * Immutable payload: the Agora uid and mic status are set once in the constructor and only read
 * afterwards.
 */
package com.ixvera.linjiavoice.event;

/** EventBus: Agora uid's mic changed (status 0 muted, 1 open). */
public class CuckooLiveRoomChangeVoiceStatusEvent {
    private final int uid;
    private final int status;

    public CuckooLiveRoomChangeVoiceStatusEvent(int uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public int getUid() { return uid; }
    public int getStatus() { return status; }
}
