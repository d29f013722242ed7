/*
 * Adds a platform HTTP response cache on top of the base application's startup. After the parent
 * onCreate finishes, a new thread installs the cache by reflection in an "http" folder under the
 * cache directory, so startup does not wait for it. Any failure, including a missing class, is
 * only logged.
 */
package com.ixvera.linjiavoice;

import android.util.Log;

import java.io.File;

/**
 * 如果想要开启HttpResponseCache，则可以继承于CuckooApplication，
 * 并在AndroidManifest中的application节点注册即可
 */
public class HttpCacheApplication extends CuckooApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        new Thread() {
            @Override
            public void run() {
                enableHttpResponseCache();
            }
        }.start();
    }

    private void enableHttpResponseCache() {
        try {
            // 1024 * 1024 * 1024 is 1,073,741,824, which fits in int before being widened to long.
            long httpCacheSize = 1024 * 1024 * 1024; //1024*1024*1024;代表缓存空间大小为1GB
            File httpCacheDir = new File(getCacheDir(), "http");
            Class.forName("android.net.http.HttpResponseCache").getMethod("install", File.class, long.class)
                    .invoke(null, httpCacheDir, httpCacheSize);
        } catch (Exception httpResponseCacheNotAvailable) {
            Log.e("===>", httpResponseCacheNotAvailable.getMessage(), httpResponseCacheNotAvailable);
        }
    }

}
