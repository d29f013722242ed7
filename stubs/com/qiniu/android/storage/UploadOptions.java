// Stand-in for the Qiniu Android SDK UploadOptions (callers pass null: default options).
package com.qiniu.android.storage;

public class UploadOptions {
}
