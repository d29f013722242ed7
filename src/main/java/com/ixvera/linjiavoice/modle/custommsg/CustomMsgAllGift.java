package com.ixvera.linjiavoice.modle.custommsg;

/** Global message type 777: a gift banner shown on every channel. */
public class CustomMsgAllGift extends CustomMsg {
}
