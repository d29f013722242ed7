package com.ixvera.linjiavoice.event;

/** EventBus: user_id became (is_admin 1) or stopped being (0) a room admin. */
public class SetRoomAdminEvent {
    private final String user_id;
    private final int is_admin;

    public SetRoomAdminEvent(String user_id, int is_admin) {
        this.user_id = user_id;
        this.is_admin = is_admin;
    }

    public String getUser_id() { return user_id; }
    public int getIs_admin() { return is_admin; }
}
