// Stand-in for Tencent IM SDK 4.x TIMGroupManager: group join and quit through the stubs/server IM relay.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager.getInstance().call("join", callBack, r -> null, "group", groupId, "reason", reason);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager.getInstance().call("quit", callBack, r -> null, "group", groupId);
    }
}
