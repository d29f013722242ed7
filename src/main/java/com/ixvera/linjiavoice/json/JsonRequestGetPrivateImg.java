/*
 * Private photo reply that stands outside JsonRequestBase because its code is text. Parse it with
 * its own getJsonObj and compare code as a string.
 */
package com.ixvera.linjiavoice.json;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.modle.PrivatePhotoModel;

import java.util.ArrayList;
import java.util.List;

/** Private photo list; this answer's code is a string. */
public class JsonRequestGetPrivateImg {
    public String code;
    public String msg;
    /**
     * Starts empty, so a reply without list gives an empty list rather than null.
     */
    public List<PrivatePhotoModel> list = new ArrayList<>();

    public static <T> T getJsonObj(String json, Class<T> cls) { return JSON.parseObject(json, cls); }

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<PrivatePhotoModel> getList() { return list; }
}
