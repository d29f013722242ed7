package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 63. */
public class CustomKickUserMsg extends CustomMsg {
}
