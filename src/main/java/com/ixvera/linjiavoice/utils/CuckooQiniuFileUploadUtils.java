/*
 * Turns picked media or plain files into remote URLs. It first fetches an upload token and domain
 * from the server, then starts every file at once through one UploadManager. Each completion is
 * posted to the main handler, so the shared counters in upload are only touched on one thread.
 * Results stay tied to input positions, and a single failed file discards every URL.
 */
package com.ixvera.linjiavoice.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.json.JsonDoRequestGetOssInfo;
import com.ixvera.linjiavoice.manage.SaveData;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Uploads files through the upload SDK with a token from the server. The callback runs once, on
 * the main thread, after every file: with the files' URLs in the order the files were given, or
 * with an empty list when the token or any upload fails.
 */
public class CuckooQiniuFileUploadUtils {

    private final Handler main = new Handler(Looper.getMainLooper());

    public void uploadFileLocalMedia(String dir, List<LocalMedia> medias, CuckooQiniuFileUploadCallback callback) {
        List<File> files = new ArrayList<>();
        for (LocalMedia media : medias) {
            files.add(new File(getFileUrl(media)));
        }
        uploadFile(dir, files, callback);
    }

    public void uploadFile(String dir, List<File> files, CuckooQiniuFileUploadCallback callback) {
        Api.doRequestGetOSSInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonDoRequestGetOssInfo info = JsonDoRequestGetOssInfo.getJsonObj(s, JsonDoRequestGetOssInfo.class);
                // Any code other than 1 means there is no token; the caller still gets its one
                // callback, with an empty list.
                if (StringUtils.toInt(info.getCode()) != 1) {
                    callback.onUploadFileSuccess(new ArrayList<>());
                    return;
                }
                upload(dir, files, info, callback);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callback.onUploadFileSuccess(new ArrayList<>());
            }
        });
    }

    private void upload(String dir, List<File> files, JsonDoRequestGetOssInfo info, CuckooQiniuFileUploadCallback callback) {
        String[] urls = new String[files.size()];
        // One-element arrays let the lambdas change these values. left starts at the file count,
        // and the callback fires when it reaches 0; with three files that is after the third
        // completion, in whatever order they finish.
        int[] left = {files.size()};
        boolean[] failed = {false};
        UploadManager uploadManager = new UploadManager();
        for (int i = 0; i < files.size(); i++) {
            int index = i;
            File file = files.get(i);
            // The index keeps keys distinct when two files share a name: dir "img/" and a.jpg at i
            // 1 give "img/" + millis + "_1_a.jpg".
            String key = dir + System.currentTimeMillis() + "_" + i + "_" + file.getName();
            uploadManager.put(file, key, info.getToken(), (k, responseInfo, res) -> main.post(() -> {
                if (responseInfo.isOK()) {
                    // Writing by index keeps the URL list in input order, whichever upload
                    // finishes first.
                    urls[index] = info.getDomain() + "/" + key;
                } else {
                    failed[0] = true;
                }
                if (--left[0] == 0) {
                    callback.onUploadFileSuccess(failed[0] ? new ArrayList<>() : Arrays.asList(urls));
                }
            }), null);
        }
        // With no files the loop starts no upload, so nothing else would call back; this call
        // keeps the one-callback rule.
        if (files.isEmpty()) {
            callback.onUploadFileSuccess(new ArrayList<>());
        }
    }

    /**
     * The local file the picker chose: the cropped copy, else the compressed one, else the
     * original.
     */
    public String getFileUrl(LocalMedia media) {
        // The flag alone is not enough: an empty path falls through to the next choice.
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }

    public interface CuckooQiniuFileUploadCallback {
        void onUploadFileSuccess(List<String> fileUrlList);
    }
}
