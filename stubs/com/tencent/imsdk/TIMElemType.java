// Stand-in for Tencent IM SDK 4.x TIMElemType.
package com.tencent.imsdk;

public enum TIMElemType {
    Custom
}
