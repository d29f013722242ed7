/*
 * Static helpers that lead to another room or user: one checks a room's lock state on the server
 * before entering it, and the other opens a private chat.
 */
package com.ixvera.linjiavoice.ui.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.msg.ui.PrivateChatActivity;
import com.ixvera.linjiavoice.utils.UIHelp;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class Common {

    /**
     * Enters a voice room. A locked room (voice_status "1") that is not the user's own asks for
     * its password first: UIHelp shows the dialog, and the server checks the input's MD5Util hash
     * when the room opens. The room's own state decides, so callers pass "" as pwd.
     */
    public static void checkPassWord(Context context, String roomId, String pwd) {
        Api.getVoiceRoomDetail(roomId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                // Any code other than 1 shows the server's message, and the room is not entered.
                if (obj.getIntValue("code") != 1) {
                    ToastUtils.showShort(obj.getString("msg"));
                    return;
                }
                JSONObject voice = obj.getJSONObject("data");
                // A room counts as locked only when voice_status is "1" and its owner id differs
                // from the saved user id, so owners enter their own locked rooms directly.
                boolean locked = "1".equals(voice.getString("voice_status"))
                        && !SaveData.getInstance().getId().equals(voice.getString("user_id"));
                // The third argument is the room's voice_status when the room is locked and ""
                // otherwise; the pwd parameter plays no part in this choice.
                UIHelp.startVoiceLiveRoomActivity(context, roomId, locked ? voice.getString("voice_status") : "");
            }
        });
    }

    /**
     * Opens the one-to-one chat with the user.
     */
    public static void startPrivatePage(Context context, String userId) {
        PrivateChatActivity.start(context, userId);
    }
}
