// Stand-in for OkGo 2.x StringCallback: the body as a String, answers delivered on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    public abstract void onSuccess(String s, Call call, Response response);

    /** response is null when no answer came (network failure or cancel). */
    public void onError(Call call, Response response, Exception e) {
    }
}
