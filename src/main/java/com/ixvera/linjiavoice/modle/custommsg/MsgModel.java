/*
 * A received message reduced to its conversation peer and a parsed custom payload, which
 * subclasses fill.
 */
package com.ixvera.linjiavoice.modle.custommsg;

/**
 * A received IM message: its conversation and its custom payload (type -1 when it has none).
 */
public abstract class MsgModel {
    protected String conversationPeer;
    protected CustomMsg customMsg;

    public String getConversationPeer() { return conversationPeer; }

    public CustomMsg getCustomMsg() { return customMsg; }

    /**
     * customMsg must be non-null here; TIMMsgModel sets a placeholder of type -1 for that reason.
     */
    public int getCustomMsgType() { return customMsg.getType(); }
}
