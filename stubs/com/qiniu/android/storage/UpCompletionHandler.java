// Stand-in for the Qiniu Android SDK UpCompletionHandler.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** response is the server's answer, null when the upload failed. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
