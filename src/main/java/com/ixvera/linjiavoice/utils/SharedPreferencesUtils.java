/*
 * Single string setter. commit writes synchronously, so the value is on disk before the call
 * returns.
 */
package com.ixvera.linjiavoice.utils;

import android.content.Context;

/**
 * Writes the prefs file "ps", which ExitService reads to release a seat left behind.
 */
public class SharedPreferencesUtils {

    public static void setParam(Context context, String key, String value) {
        context.getSharedPreferences("ps", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
