/*
 * Follow-toggle reply giving the follow state after the toggle, read from follow.
 */
package com.ixvera.linjiavoice.json;

/** Follow toggle answer: follow 1 = now followed, 0 = not. */
public class JsonRequestDoLoveTheUser extends JsonRequestBase {
    public int follow;

    public int getFollow() { return follow; }
}
