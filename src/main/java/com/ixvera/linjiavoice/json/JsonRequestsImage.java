/*
 * Banner reply. data has no default, so it is null when the reply omits it, unlike the lists that
 * start empty elsewhere.
 */
package com.ixvera.linjiavoice.json;

import com.ixvera.linjiavoice.json.jsonmodle.ImageData;

import java.util.List;

/** Banner images. */
public class JsonRequestsImage extends JsonRequestBase {
    public List<ImageData> data;

    public static JsonRequestsImage getJsonObj(String json) { return getJsonObj(json, JsonRequestsImage.class); }

    public List<ImageData> getData() { return data; }
}
