// Stand-in for Tencent IM SDK 4.x TIMUserStatusListener.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    /** Another login with the same identifier took over. */
    void onForceOffline();

    void onUserSigExpired();
}
