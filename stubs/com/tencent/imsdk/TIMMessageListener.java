// Stand-in for Tencent IM SDK 4.x TIMMessageListener.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Called on the main thread; true stops the messages from reaching later listeners. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
