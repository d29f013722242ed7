// Stand-in for Umeng push's UMessage: a push message with its custom payload.
package com.umeng.message.entity;

/**
 * Only custom is kept here; Umeng's UMessage also carries title, text, extra and more.
 */
public class UMessage {
    public String custom;
}
