/*
 * Parses a reply that needs only the shared code and msg, using the base class's fastjson parse.
 */
package com.ixvera.linjiavoice.json;

/** An answer that carries only code and msg. */
public class JsonRequest extends JsonRequestBase {
    public static JsonRequest getJsonObj(String json) { return getJsonObj(json, JsonRequest.class); }
}
