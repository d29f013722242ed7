/*
 * The constructor sets type, so a new instance is already marked 56 before any field is filled.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 56 (a mic application was withdrawn). */
public class CustomCancelRequestLinkMsg extends CustomMsg {
    public CustomCancelRequestLinkMsg() { type = 56; }
}
