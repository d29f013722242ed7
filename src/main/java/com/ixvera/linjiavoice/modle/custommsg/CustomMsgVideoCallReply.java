/*
 * Replies to a call invite on its channel, with reply_type carrying the answer as text.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/** C2C answer to a video call invite, type 13. */
public class CustomMsgVideoCallReply extends CustomMsg {
    public String channel;
    public String reply_type;

    public CustomMsgVideoCallReply() { type = 13; }

    public void setChannel(String channel) { this.channel = channel; }
    public void setReply_type(String reply_type) { this.reply_type = reply_type; }
}
