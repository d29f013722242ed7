// Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;

    void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
