// Stand-in for Tencent IM SDK 4.x TIMFriendshipManager: the blacklist, kept by the stubs/server IM relay
// (a blacklisted user's C2C messages are refused).
package com.tencent.imsdk;

import com.alibaba.fastjson.JSONArray;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        black("add", identifiers, callBack);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        black("del", identifiers, callBack);
    }

    private void black(String op, List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        // Unlike the SDK, this asks the IM relay, passing op and comma-joined ids; each result
        // entry yields a TIMFriendResult from its code alone.
        TIMManager.getInstance().call("black", callBack, r -> {
            List<TIMFriendResult> results = new ArrayList<>();
            JSONArray a = r.getJSONArray("results");
            for (int i = 0; i < a.size(); i++) {
                results.add(new TIMFriendResult(a.getJSONObject(i).getIntValue("code")));
            }
            return results;
        }, "op", op, "ids", String.join(",", identifiers));
    }
}
