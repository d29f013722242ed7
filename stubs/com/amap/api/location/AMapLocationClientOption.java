// Stand-in for the AMap location SDK's AMapLocationClientOption (the stand-in client always gives one fix).
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }
}
