/*
 * Same shape as JsonRequestUserBase; its getJsonObj only changes the class that fastjson builds.
 */
package com.ixvera.linjiavoice.json;

/** An answer about the user (data: the user). */
public class JsonRequestUser extends JsonRequestUserBase {
    public static JsonRequestUser getJsonObj(String json) { return getJsonObj(json, JsonRequestUser.class); }
}
