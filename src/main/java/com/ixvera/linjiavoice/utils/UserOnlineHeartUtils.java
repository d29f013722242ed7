/*
 * Runs a repeating online ping through the main-thread handler. The runnable reschedules itself
 * before each request, so removing the pending run in stopHeartTime is enough to end it. The user
 * id and token are read on every beat, so a change of login applies from the next beat.
 */
package com.ixvera.linjiavoice.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixvera.linjiavoice.CuckooApplication;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.manage.SaveData;

/**
 * The online heartbeat: from startHeartTime until stopHeartTime it tells the server every
 * CuckooApplication.getHearttime() seconds that the logged-in user is online.
 */
public class UserOnlineHeartUtils {

    private static UserOnlineHeartUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, CuckooApplication.getHearttime() * 1000L);
            Api.userOnlineHeart(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), null);
        }
    };

    public static synchronized UserOnlineHeartUtils getInstance() {
        if (instance == null) {
            instance = new UserOnlineHeartUtils();
        }
        return instance;
    }

    /**
     * Starts (or restarts) the heartbeat with a beat at once.
     */
    public void startHeartTime() {
        // Removing first keeps at most one chain running when start is called twice.
        handler.removeCallbacks(beat);
        handler.post(beat);
    }

    public void stopHeartTime() {
        handler.removeCallbacks(beat);
    }
}
