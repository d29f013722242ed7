/*
 * Reads the emoji to show after a send from the data object of the answer.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

/** Answer to an emoji send: the (possibly randomised) emoji to show. */
public class RandomEmojModel extends JsonRequestBase {
    /**
     * Null when the answer has no data object, so check it before calling getUrl.
     */
    public DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        public String url;

        public String getUrl() { return url; }
    }
}
