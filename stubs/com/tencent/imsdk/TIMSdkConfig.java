// Stand-in for Tencent IM SDK 4.x TIMSdkConfig (the relay needs no app id, nothing is logged).
package com.tencent.imsdk;

public class TIMSdkConfig {
    public TIMSdkConfig(int sdkAppId) {
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        return this;
    }

    public TIMSdkConfig setLogLevel(int level) {
        return this;
    }
}
