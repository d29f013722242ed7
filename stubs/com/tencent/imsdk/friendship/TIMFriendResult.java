// Stand-in for Tencent IM SDK 4.x TIMFriendResult: the outcome of a friendship call for one identifier.
package com.tencent.imsdk.friendship;

/**
 * Holds only the code, without the identifier that the Tencent SDK's TIMFriendResult also reports.
 */
public class TIMFriendResult {
    private final int resultCode;

    public TIMFriendResult(int resultCode) {
        this.resultCode = resultCode;
    }

    /** 0 = done. */
    public int getResultCode() {
        return resultCode;
    }
}
