// Stand-in for the AMap location SDK's AMapLocationClient: startLocation gives one fix, on the main thread,
// from the system property "amap_fix" = "latitude,longitude,city"; without it the fix fails (0/0, empty city).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) listener.onLocationChanged(readFix());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is ignored here, so an interval never brings repeated fixes; the AMap client
     * keeps locating at its interval unless set to locate once.
     */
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
        String[] parts = System.getProperty("amap_fix", "").split(",", 3);
        try {
            return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), parts[2].trim());
        } catch (RuntimeException e) {
            return new AMapLocation(0, 0, "");
        }
    }
}
