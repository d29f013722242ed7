// Stand-in for ShareSDK's Platform: showUser completes on the main thread with action 8 and a user id
// made from the platform name and this device; no third-party app is involved.
package cn.sharesdk.framework;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }


    public PlatformDb getDb() {
        return db;
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here, so the user id set by an earlier showUser stays in the db; ShareSDK's
     * removeAccount clears the stored account.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void showUser(String account) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String device = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL).getBytes()).toString().replace("-", "");
            db.setUserId(name.toLowerCase() + "_" + device.substring(0, 16));
            HashMap<String, Object> res = new HashMap<>();
            res.put("userID", db.getUserId());
            if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res);
        });
    }
}
