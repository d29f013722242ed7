/*
 * Balance reply; the coin amount arrives as text, not as a number.
 */
package com.ixvera.linjiavoice.json;

/** My balance. */
public class JsonRequestDoGetWealthPage extends JsonRequestBase {
    public String coin;

    public String getCoin() { return coin; }
}
