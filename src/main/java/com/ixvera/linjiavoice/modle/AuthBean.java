/*
 * Real-name reply. is_auth is text, so compare it with string values such as "1".
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

/** Real-name status: is_auth "-1" none, "0" under review, "1" passed. */
public class AuthBean extends JsonRequestBase {
    public String is_auth;

    public String getIs_auth() { return is_auth; }
}
