/*
 * Holds a static flag for a pending seat application and a lenient parser that turns any reply
 * body into a fastjson JSONObject.
 */
package com.ixvera.linjiavoice.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ApiUtils {

    /** True while this user's seat application in the current room is pending. */
    public static boolean isOnApplySuccess;

    /** The reply body as a JSON object; an empty object when it is not one. */
    public static JSONObject getJsonObj2(String s) {
        try {
            JSONObject reply = JSON.parseObject(s);
            // A null or empty body parses to null; that case and any parse error both give an
            // empty object, so callers can read keys without null checks.
            return reply != null ? reply : new JSONObject();
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }
}
