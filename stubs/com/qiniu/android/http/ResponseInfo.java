// Stand-in for the Qiniu Android SDK ResponseInfo: the status of one upload.
package com.qiniu.android.http;

public class ResponseInfo {
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
