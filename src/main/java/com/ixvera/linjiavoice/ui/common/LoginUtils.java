/*
 * Ties a session's local state, its screens and IM together. doLogin stores the user and opens the
 * main screen. doTCloudLogin then signs in to IM with the stored id and signature and, on success,
 * calls doJoinGroupBig, which registers one message listener and joins the global group. From then
 * on post sorts every incoming message by conversation type and custom type into EventBus events
 * for the screens, and doLoginOut clears the stored user, leaves IM and returns to login.
 */
package com.ixvera.linjiavoice.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvera.linjiavoice.event.EImNewGiftMessages;
import com.ixvera.linjiavoice.event.EImOnAllMessage;
import com.ixvera.linjiavoice.event.EImVideoCallMessages;
import com.ixvera.linjiavoice.event.EImVoiceCallMessages;
import com.ixvera.linjiavoice.helper.TxLogin;
import com.ixvera.linjiavoice.manage.RequestConfig;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.modle.custommsg.TIMMsgModel;
import com.ixvera.linjiavoice.ui.BogoVoiceLoginActivity;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Signing in and out, and the IM side of a session: login, the global group and the listener that
 * turns room, global and call messages into EventBus events.
 */
public class LoginUtils {

    /**
     * Set on first registration and never cleared in this class, so repeated logins in one process
     * do not stack listeners and post each message several times.
     */
    private static boolean listening;

    /**
     * Stores user as the signed-in user and opens the main screen; clearTask drops the screens
     * behind it.
     */
    public static void doLogin(Context context, boolean clearTask, UserModel user) {
        SaveData.refreshUserConfig(user);
        Intent intent = new Intent(context, MainActivityNewActivity.class);
        // NEW_TASK lets a non-Activity context start the screen; with clearTask false the extra
        // flag is 0, so the old screens stay below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (clearTask ? Intent.FLAG_ACTIVITY_CLEAR_TASK : 0));
        context.startActivity(intent);
    }

    /**
     * Forgets the signed-in user, leaves IM and opens the login screen as the only screen.
     */
    public static void doLoginOut(Context context) {
        SaveData.getInstance().loginOut();
        // Passes no callback, so the outcome of the IM logout is not observed; the local sign-out
        // above has already happened.
        TIMManager.getInstance().logout(null);
        Intent intent = new Intent(context, BogoVoiceLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * IM login with the signed-in user's signature, then doJoinGroupBig.
     */
    public static void doTCloudLogin() {
        // Reads the id and signature from SaveData, so they must already be stored there before
        // this call.
        TxLogin.loginIm(SaveData.getInstance().getId(), SaveData.getInstance().getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.i("IM登录失败: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                doJoinGroupBig();
            }
        });
    }

    /**
     * Registers the message listener (once per process) and joins the global group.
     */
    public static void doJoinGroupBig() {
        if (!listening) {
            listening = true;
            TIMManager.getInstance().addMessageListener(list -> {
                for (TIMMessage msg : list) {
                    post(msg);
                }
                // Returning false lets any other message listener still handle the same messages.
                return false;
            });
        }
        String groupId = RequestConfig.getConfigObj().getGroupId();
        // With no global group configured the listener stays registered but no group is joined.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.i("加入全局群组失败: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("加入全局群组: " + groupId);
            }
        });
    }

    /**
     * Group messages of a room type go out as EImNewGiftMessages, global group messages as
     * EImOnAllMessage; one-to-one video (12) and voice (32) call invites as their call events.
     */
    private static void post(TIMMessage msg) {
        TIMMsgModel m = TIMMsgModel.getInstance(msg, true);
        int type = m.getCustomMsgType();
        if (msg.getConversation().getType() == TIMConversationType.Group) {
            // A room type is any custom type that is a key of
            // LiveRoomEvent.mapCustomVoiceLiveMsgClass.
            if (LiveRoomEvent.mapCustomVoiceLiveMsgClass.containsKey(type)) {
                EImNewGiftMessages e = new EImNewGiftMessages();
                e.peer = m.getConversationPeer();
                e.msg = m.getCustomMsg();
                EventBus.getDefault().post(e);
            }
            // This is not an else branch: a room-type message arriving in the global group posts
            // both events.
            if (m.getConversationPeer().equals(RequestConfig.getConfigObj().getGroupId())) {
                EImOnAllMessage e = new EImOnAllMessage();
                e.msg = m.getCustomMsg();
                EventBus.getDefault().post(e);
            }
        } else if (msg.getConversation().getType() == TIMConversationType.C2C) {
            // Other one-to-one custom types post nothing here.
            if (type == 12) {
                EImVideoCallMessages e = new EImVideoCallMessages();
                e.msg = m;
                EventBus.getDefault().post(e);
            } else if (type == 32) {
                EImVoiceCallMessages e = new EImVoiceCallMessages();
                e.msg = m;
                EventBus.getDefault().post(e);
            }
        }
    }
}
