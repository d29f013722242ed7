/*
 * Records a flag in the "ps" preferences when the app's task is removed, and on the next creation
 * of the service uses it to leave the saved room. onTaskRemoved sets isCan; onCreate reads and
 * clears it, reads roomId, widId, user_id and group_id from the same preferences, then fires
 * leaveMic, an IM mic-down message and quitRoom. The requests are not chained: each is started
 * without waiting for the others. Only their success callbacks do anything.
 */
package com.ixvera.linjiavoice.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.manage.SaveOldRoomData;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description 监听是否被系统杀掉的服务
 */
public class ExitService extends Service {
    /**
     * Copy of the stored flag read in onCreate; it says the previous task was removed.
     */
    private boolean isCan = false;
    private String roomId = "";
    private String widId = "";
    private String user_id = "";
    private String group_id = "";

    /**
     * Static and assigned only in onCreate, which runs before onTaskRemoved can use the editor.
     */
    private static SharedPreferences g_settings;
    private static SharedPreferences.Editor g_editor;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();

        g_settings = getSharedPreferences("ps", MODE_APPEND);
        g_editor = g_settings.edit();
        isCan = g_settings.getBoolean("isCan", false);
        if (isCan) {
            // The flag is cleared and committed before any request starts, so a later creation
            // does not send the leave requests again.
            g_editor.putBoolean("isCan", false);
            g_editor.commit();

            roomId = g_settings.getString("roomId", "");
            widId = g_settings.getString("widId", "");
            user_id = g_settings.getString("user_id", "");
            group_id = g_settings.getString("group_id", "");
            // If any saved value is empty, nothing is sent and the service stops a second later.
            if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(widId) || TextUtils.isEmpty(user_id) || TextUtils.isEmpty(group_id)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                }, 1000);
                return;
            }

            // On success the saved room data is cleared through SaveOldRoomData; failures are not
            // handled.
            Api.leaveMic(roomId, widId, user_id, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.i("退出下麦: ", "s");
                    //如果用户在麦下，清除在麦上保存的数据
                    SaveOldRoomData.getInstance().clearData();
                }
            });
            //发送IM下麦消息
            IMHelp.sendIM(LiveRoomEvent.meUpMic(false, widId, ""), group_id);


            // Leaving the room is requested alongside leaveMic, so the server may receive the two
            // calls in either order.
            Api.quitRoom(roomId, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i("退出: 退出直播间");
                }
            });
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Adds nothing to the base Service behaviour for start requests.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ExitService", "onTaskRemoved");
        // commit writes synchronously, so the flag is stored before the process may end after the
        // task is removed.
        g_editor.putBoolean("isCan", true);
        g_editor.commit();
        super.onTaskRemoved(rootIntent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
}
