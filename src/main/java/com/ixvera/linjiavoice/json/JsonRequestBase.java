/*
 * Shared reply envelope: subclasses add their payload fields and inherit code, msg, the generic
 * fastjson parse and the success test.
 */
package com.ixvera.linjiavoice.json;

import com.alibaba.fastjson.JSON;

/** The common answer envelope: code (1 ok, 10001 logged out) and msg. */
public class JsonRequestBase {
    public int code;
    public String msg;

    public static <T> T getJsonObj(String json, Class<T> cls) { return JSON.parseObject(json, cls); }

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    /**
     * Only code 1 counts as success; 10001 and every other value are failures.
     */
    public boolean isOk() { return code == 1; }
}
