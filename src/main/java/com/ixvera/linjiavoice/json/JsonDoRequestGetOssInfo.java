/*
 * Holds the upload-credentials reply. Its code is text, so it stands apart from JsonRequestBase
 * and has no isOk().
 */
package com.ixvera.linjiavoice.json;

import com.alibaba.fastjson.JSON;

/** Upload credentials: a token for the upload service and the domain uploaded files are served from. */
public class JsonDoRequestGetOssInfo {
    public String code;
    public String token;
    public String domain;

    /**
     * Parses any JSON text into cls with fastjson, the same way the base class does.
     */
    public static <T> T getJsonObj(String json, Class<T> cls) { return JSON.parseObject(json, cls); }

    public String getCode() { return code; }
    public String getToken() { return token; }
    public String getDomain() { return domain; }
}
