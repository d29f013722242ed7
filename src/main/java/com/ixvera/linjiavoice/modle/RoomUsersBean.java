/*
 * Holds the people in a room: a total reported by the server and the list of users on this page.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

/** Who is in the room: count and list. */
public class RoomUsersBean extends JsonRequestBase {
    /**
     * Kept as text and independent of list.size(), which may cover only part of the total.
     */
    public String sum;
    public List<UserModel> list = new ArrayList<>();

    public String getSum() { return sum; }
    public List<UserModel> getList() { return list; }
}
