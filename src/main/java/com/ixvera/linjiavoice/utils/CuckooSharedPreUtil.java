/*
 * Reads and writes string settings in one private prefs file shared by both methods, so getString
 * reads back what put wrote under the same key.
 */
package com.ixvera.linjiavoice.utils;

import android.content.Context;

/**
 * App settings (such as the language) in the prefs file "cuckoo".
 */
public class CuckooSharedPreUtil {

    private static final String FILE_NAME = "cuckoo";

    /**
     * "" when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
