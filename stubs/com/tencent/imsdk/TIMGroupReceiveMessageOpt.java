// Stand-in for Tencent IM SDK 4.x TIMGroupReceiveMessageOpt.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify
}
