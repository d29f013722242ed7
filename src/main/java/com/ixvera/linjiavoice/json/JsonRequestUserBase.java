/*
 * Reply whose data is one UserModel. Subclasses reuse the field and hide getJsonObj with their own
 * type.
 */
package com.ixvera.linjiavoice.json;

import com.ixvera.linjiavoice.modle.UserModel;

/** Login / register answer: data is the signed-in user. */
public class JsonRequestUserBase extends JsonRequestBase {
    public UserModel data;

    public static JsonRequestUserBase getJsonObj(String json) { return getJsonObj(json, JsonRequestUserBase.class); }

    public UserModel getData() { return data; }
}
