/*
 * Admin change message; is_admin is a number, unlike most flags in these messages.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 64 (is_admin 1 set, 0 removed). */
public class CustomSetAdminMsg extends CustomMsg {
    public int is_admin;

    public int getIs_admin() { return is_admin; }
}
