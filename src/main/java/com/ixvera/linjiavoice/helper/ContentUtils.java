/*
 * Holds app-wide constants; TxContent.SDK_APPID is a mutable static that stays 0 until set.
 */
package com.ixvera.linjiavoice.helper;

public class ContentUtils {

    /**
     * Tencent IM settings; the application sets SDK_APPID from R.integer.tencent_sdk_app_id.
     */
    public static class TxContent {
        public static int SDK_APPID;
    }
}
