/*
 * Base type of the custom IM messages, holding the type code, the sender, the user the message is
 * about and free text. A received payload is mapped to a subclass by its type, and the subclass
 * constructors fix their own code. Every construction, including those fastjson does while
 * parsing, first sets the sender to a stripped copy of the logged-in user. Values from the JSON
 * then overwrite that copy.
 */
package com.ixvera.linjiavoice.modle.custommsg;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.UserModel;

/**
 * Base of every IM custom message (fastjson JSON in one custom element). "type" picks the class on
 * receipt; the sender is the logged-in user unless the JSON names another.
 */
public class CustomMsg {
    public int type;
    /**
     * Runs on every construction, so a parsed message without a sender key keeps the local user as
     * its sender.
     */
    public UserModel sender = me();
    public UserModel user;
    public String text;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public UserModel getSender() { return sender; }
    public void setSender(UserModel sender) { this.sender = sender; }
    public UserModel getUser() { return user; }
    public void setUser(UserModel user) { this.user = user; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    /** A copy of the logged-in user without what others must not see (token, IM sig, phone). */
    private static UserModel me() {
        // Returns null when no user is logged in, which leaves sender null.
        UserModel user = SaveData.getInstance().getUserInfo();
        if (user == null) {
            return null;
        }
        // A JSON round trip makes a separate copy, so clearing fields below does not touch the
        // stored user.
        UserModel me = JSON.parseObject(JSON.toJSONString(user), UserModel.class);
        // Clears the session token, the IM signature and the phone number so they never travel
        // inside a message.
        me.token = me.user_sig = me.mobile = null;
        return me;
    }

    /** The id of the user the message is about, if it names one. */
    public String getUser_id() { return user == null ? null : user.getUser_id(); }
}
