/*
 * Hashes a string with MD5 through okio; it keeps no state and throws no checked exceptions.
 */
package com.ixvera.linjiavoice.ui.live.music;

import okio.ByteString;

public class MD5Util {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits, the form of a room's voice_psd.
     */
    public static String MD5(String text) {
        return ByteString.encodeUtf8(text).md5().hex();
    }
}
