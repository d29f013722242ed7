/*
 * Empties the app's internal and external cache directories; the utility library deletes their
 * contents and leaves the directories in place.
 */
package com.ixvera.linjiavoice.ui.common;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

public class DataCleanManager {

    /**
     * Deletes everything in the app's internal and external cache directories.
     */
    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        FileUtils.deleteAllInDir(context.getExternalCacheDir());
    }
}
