/*
 * Holds a room's pending mic applications: a count reported by the server and the list of
 * applicants with the seat each asked for.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

/** Pending mic applications of a room. */
public class MicManBean extends JsonRequestBase {
    /**
     * Set from the answer on its own, so nothing keeps it in step with list.size().
     */
    public int applySize;
    public List<ListBean> list = new ArrayList<>();

    public int getApplySize() { return applySize; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /** Applied-for seat, 1-based, as text. */
        public String location;
        public String user_id;
        public String user_nickname;
        public String avatar;

        public String getLocation() { return location; }
        public String getUser_id() { return user_id; }
        public String getUser_nickname() { return user_nickname; }
        public String getAvatar() { return avatar; }
    }
}
