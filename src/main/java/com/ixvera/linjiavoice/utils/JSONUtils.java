/*
 * Small fastjson helpers that read one top-level field, or a whole array, from response text.
 */
package com.ixvera.linjiavoice.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JSONUtils {

    /**
     * The top-level value under key as a String, or null when the key is missing.
     */
    public static String getNoteJson(String json, String key) {
        // Unlike the other two helpers, this one has no try, so text that is not a JSON object
        // makes parseObject throw to the caller.
        return JSON.parseObject(json).getString(key);
    }

    /**
     * The top-level object under key as a T, or null when the key is missing or the text is not
     * a JSON object.
     */
    public static <T> T parserObject(String json, String key, Class<T> cls) {
        try {
            return JSON.parseObject(json).getObject(key, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A JSON array as a list of T; null when the text is not an array.
     */
    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        try {
            return JSON.parseArray(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
