/*
 * Holds only the nested DataBean for one live room list entry; the outer class has no fields of
 * its own.
 */
package com.ixvera.linjiavoice.json.live;

/** A live (video) room list entry. */
public class LiveRoomBean {
    public static class DataBean {
        /** 1 = a host shown as video who only has a home page. */
        public int is_false_video;
        public String user_id;
        public String lid;

        public int getIs_false_video() { return is_false_video; }
        public String getUser_id() { return user_id; }
        public String getLid() { return lid; }
    }
}
