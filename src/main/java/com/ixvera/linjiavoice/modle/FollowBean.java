/*
 * Answer of a follow toggle; follow carries the new state returned by the server.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

/** Follow toggle answer: follow 1 = now followed. */
public class FollowBean extends JsonRequestBase {
    public int follow;

    public int getFollow() { return follow; }
}
