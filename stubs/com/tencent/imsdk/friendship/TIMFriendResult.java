// Stand-in for Tencent IM SDK 4.x TIMFriendResult: the outcome of a friendship call for one identifier.
package com.tencent.imsdk.friendship;

public class TIMFriendResult {
    private final String identifier;
    private final int resultCode;

    public TIMFriendResult(String identifier, int resultCode) {
        this.identifier = identifier;
        this.resultCode = resultCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** 0 = done. */
    public int getResultCode() {
        return resultCode;
    }
}
