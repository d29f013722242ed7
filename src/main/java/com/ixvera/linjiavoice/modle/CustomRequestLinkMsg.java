/*
 * The constructor presets type to 55, so a new message needs no type set by hand.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 55 (a mic application was made). */
public class CustomRequestLinkMsg extends CustomMsg {
    public CustomRequestLinkMsg() { type = 55; }
}
