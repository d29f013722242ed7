package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 41 (system notice), 42 (room notice), and local chat lines 90/94. */
public class CustomSysMsg extends CustomMsg {
}
