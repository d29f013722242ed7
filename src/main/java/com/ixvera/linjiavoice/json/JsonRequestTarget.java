/*
 * Home page reply. data is null when the reply carries none, so check it, or isOk(), before
 * reading.
 */
package com.ixvera.linjiavoice.json;

import com.ixvera.linjiavoice.json.jsonmodle.TargetUserData;

/** A user's home page. */
public class JsonRequestTarget extends JsonRequestBase {
    public TargetUserData data;

    public static JsonRequestTarget getJsonObj(String json) { return getJsonObj(json, JsonRequestTarget.class); }

    public TargetUserData getData() { return data; }
}
