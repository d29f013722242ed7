package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 66 (text = emoji url). */
public class CustomEmojMsg extends CustomMsg {
}
