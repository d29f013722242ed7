/*
 * Getters only: user_id and is_admin have no setters here and default to null and 0.
 */
package com.ixvera.linjiavoice.event;

/** EventBus: user_id became (is_admin 1) or stopped being (0) a room admin. */
public class SetRoomAdminEvent {
    private String user_id;
    private int is_admin;

    public String getUser_id() { return user_id; }
    public int getIs_admin() { return is_admin; }
}
