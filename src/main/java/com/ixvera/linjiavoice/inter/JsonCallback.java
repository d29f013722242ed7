/*
 * Subclasses supply the context and override onSuccess to parse the reply; the default only logs
 * the raw text.
 */
package com.ixvera.linjiavoice.inter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A StringCallback bound to a screen: a failed request is toasted on getContextToJson().
 */
public abstract class JsonCallback extends StringCallback {

    public abstract Context getContextToJson();

    @Override
    public void onSuccess(String s, Call call, Response response) {
        Log.i("JsonCallback", s);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        Context context = getContextToJson();
        // A null context skips the toast, leaving the failure unreported.
        if (context != null) {
            Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }
}
