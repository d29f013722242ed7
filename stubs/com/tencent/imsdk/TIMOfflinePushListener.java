// Stand-in for Tencent IM SDK 4.x TIMOfflinePushListener.
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
