/*
 * Wraps the IM SDK's group manager so callers leave a group through one static call.
 */
package com.ixvera.linjiavoice.utils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

public class IMUtils {

    /**
     * Leaves the IM group; callBack may be null.
     */
    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}
