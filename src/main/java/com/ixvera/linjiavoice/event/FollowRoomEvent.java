/*
 * Mutable payload: follow is set through the setter and stays 0 until set.
 */
package com.ixvera.linjiavoice.event;

/** EventBus: the room's follow state changed (follow 1 = followed). */
public class FollowRoomEvent {
    private int follow;

    public int getFollow() { return follow; }
    public void setFollow(int follow) { this.follow = follow; }
}
