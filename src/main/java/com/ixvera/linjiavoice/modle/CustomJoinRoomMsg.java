package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 5 (join) and 6 (leave). */
public class CustomJoinRoomMsg extends CustomMsg {
}
