// Stand-in for Tencent IM SDK 4.x TIMMessage: a list of elements with its sender and conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    String sender;
    TIMConversation conversation;
    long timestamp = System.currentTimeMillis() / 1000;

    /** 0 when the element was added. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    @Override
    public String toString() {
        return "TIMMessage{sender=" + sender + ", conversation=" + (conversation == null ? null
                : conversation.getType() + "/" + conversation.getPeer()) + ", elements=" + elements.size() + ", time=" + timestamp + "}";
    }
}
