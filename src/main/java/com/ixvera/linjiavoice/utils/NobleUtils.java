/*
 * Gives fixed name and chat colours to any user who holds a privilege id; every privilege gets the
 * same colour.
 */
package com.ixvera.linjiavoice.utils;

import android.text.TextUtils;

/**
 * Colours of a noble user's name and chat text. A user with no privilege ids gets "" (callers
 * then keep their own colour); otherwise the colours parse with Color.parseColor.
 */
public class NobleUtils {

    public static String getNameColor(String privilegeId) {
        return TextUtils.isEmpty(privilegeId) ? "" : "#FF9F0F";
    }

    public static String getListTextColor(String privilegeId) {
        return TextUtils.isEmpty(privilegeId) ? "" : "#FFB93C";
    }
}
