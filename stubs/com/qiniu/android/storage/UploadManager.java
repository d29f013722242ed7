// Stand-in for the Qiniu Android SDK UploadManager: puts a file under a key on the stubs/server back end
// (the app's server_url string; the served SDK talks only to its vendor's hosts), which keeps it and
// serves it back at domain + "/" + key. The handler is called on the main thread.
package com.qiniu.android.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * options is never read, so the progress reports and cancellation that the Qiniu SDK takes
     * from UploadOptions do not happen here.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject body = null;
            try {
                Request request = new Request.Builder()
                        .url(HttpUrl.get(serverUrl() + "/upload").newBuilder().addQueryParameter("key", key).addQueryParameter("token", token).build())
                        .post(RequestBody.create(MediaType.get("application/octet-stream"), file)).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    String text = response.body().string();
                    info = new ResponseInfo(response.code(), response.isSuccessful() ? null : text);
                    if (response.isSuccessful()) body = new JSONObject(text);
                }
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
            }
            final ResponseInfo result = info;
            final JSONObject response = body;
            MAIN.post(() -> handler.complete(key, result, response));
        }, "qiniu-upload").start();
    }

    private static String serverUrl() throws Exception {
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        return app.getString(app.getResources().getIdentifier("server_url", "string", app.getPackageName()));
    }
}
