// Stand-in for Umeng push's PushAgent: register reports success on the main thread with a token for this app; nothing is sent.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMuteDurationSeconds(int seconds) {
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void setNotificaitonOnForeground(boolean show) {
    }

    public void register(final IUmengRegisterCallback callback) {
        // A UUID of the package name, so every install gets the same token, while Umeng gives each
        // device its own; onFailure never comes.
        final String token = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }
}
