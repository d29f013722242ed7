// Stand-in for the OkGo 2.x HTTP client: a small working replacement on okhttp3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final HttpParams commonParams = new HttpParams();
    private Logger logger;
    private Level level;

    /**
     * Keeps nothing here; OkGo 2.x's init stores the application as the context its requests use.
     */
    public static void init(Application app) {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and its answer under the tag at the level given. */
    public OkGo debug(String tag, Level level, boolean isPrintException) {
        this.logger = Logger.getLogger(tag);
        this.level = level;
        return this;
    }

    /** These parameters go with every request. */
    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public Handler getDelivery() {
        return handler;
    }

    public void log(String msg) {
        if (logger != null) logger.log(level, msg);
    }
}
