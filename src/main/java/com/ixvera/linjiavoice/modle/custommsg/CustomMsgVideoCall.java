/*
 * Carries a one-to-one call invite with the channel to join, the call kind and a free-call flag.
 * This class sets no type code itself, so a sender sets it or the parsed JSON supplies it.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/** C2C call invite: type 12 (video, call_type 0) or 32 (voice). */
public class CustomMsgVideoCall extends CustomMsg {
    public String channel;
    /**
     * 0 means video.
     */
    public int call_type;
    public int is_free;

    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public int getCall_type() { return call_type; }
    public void setCall_type(int call_type) { this.call_type = call_type; }
    public int getIs_free() { return is_free; }
}
