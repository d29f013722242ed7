// Stand-in for Tencent IM SDK 4.x TIMConversation: a C2C or group conversation whose sends go to the
// stubs/server IM relay.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends the message's custom elements; the callback gets the sent message or the error. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager manager = TIMManager.getInstance();
        msg.sender = manager.getLoginUser();
        msg.conversation = this;
        List<String> data = new ArrayList<>();
        for (int i = 0; i < msg.getElementCount(); i++) {
            // Only custom elements are sent, and any other element is left out of the send, while
            // the Tencent SDK sends every element.
            if (msg.getElement(i) instanceof TIMCustomElem) {
                data.add(Base64.getEncoder().encodeToString(((TIMCustomElem) msg.getElement(i)).getData()));
            }
        }
        manager.call("send", callBack, r -> {
            msg.timestamp = r.getLongValue("time");
            return msg;
        }, "type", type.name(), "peer", peer, "data", String.join(",", data));
    }
}
