// Stand-in for Tencent IM SDK 4.x TIMElem: one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
