// Stand-in for the AMap location SDK's AMapLocationClient: startLocation gives one fix, on the main thread,
// from the setting "amap_fix" = "latitude,longitude,city" (system property, else string resource of that name);
// without the setting the fix fails (errorCode 12, 0/0, empty city).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(readFix());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        main.removeCallbacks(fix);
        main.post(fix);
    }

    public void stopLocation() {
        main.removeCallbacks(fix);
    }

    private AMapLocation readFix() {
        String setting = System.getProperty("amap_fix");
        if (setting == null) {
            int id = context.getResources().getIdentifier("amap_fix", "string", context.getPackageName());
            if (id != 0) setting = context.getString(id);
        }
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            if (parts.length == 3) {
                try {
                    return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), parts[2].trim(), AMapLocation.LOCATION_SUCCESS);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new AMapLocation(0, 0, "", AMapLocation.ERROR_CODE_FAILURE_LOCATION);
    }
}
