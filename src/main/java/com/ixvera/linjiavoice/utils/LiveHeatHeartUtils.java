/*
 * One shared heartbeat polls the room heat through the main-thread handler. startHeartTime stores
 * the room id and reposts beat. Each run schedules the next run before it sends its request, so
 * the period holds even while requests are slow. stopHeartTime removes the pending run and drops
 * the listener.
 */
package com.ixvera.linjiavoice.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixvera.linjiavoice.CuckooApplication;
import com.ixvera.linjiavoice.api.Api;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The room heat heartbeat: from startHeartTime until stopHeartTime it asks the server for the
 * room's heat every CuckooApplication.getHearttime() seconds and hands the value to the listener.
 */
public class LiveHeatHeartUtils {

    private static LiveHeatHeartUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveHeatInfoListener listener;
    private String roomId;
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            // The interval is reread on every beat, so a changed value applies from the next beat;
            // a value of 10 gives 10000 ms.
            handler.postDelayed(this, CuckooApplication.getHearttime() * 1000L);
            Api.getLiveHeat(roomId, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A response that arrives after stopHeartTime finds the listener null and is
                    // dropped.
                    if (StringUtils.toInt(JSONUtils.getNoteJson(s, "code")) == 1 && listener != null) {
                        listener.onLiveHeatInfoListener(JSONUtils.getNoteJson(s, "data"));
                    }
                }
            });
        }
    };

    public static synchronized LiveHeatHeartUtils getInstance() {
        if (instance == null) {
            instance = new LiveHeatHeartUtils();
        }
        return instance;
    }

    public void setLiveHeatInfoListener(LiveHeatInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Starts (or restarts) the heartbeat for roomId with a request at once.
     */
    public void startHeartTime(String roomId) {
        this.roomId = roomId;
        // Removing the pending run first keeps a single beat chain; without it, each call would
        // add another polling loop.
        handler.removeCallbacks(beat);
        handler.post(beat);
    }

    public void stopHeartTime() {
        handler.removeCallbacks(beat);
        listener = null;
    }

    public interface LiveHeatInfoListener {
        void onLiveHeatInfoListener(String data);
    }
}
