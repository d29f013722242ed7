/*
 * Holds a system message's text and send time as public strings, also exposed through two getters.
 */
package com.ixvera.chat.model;

/** A system message: its text and when it was sent (unix seconds). */
public class MessageBean {
    public String centent;
    public String addtime;

    public String getCentent() { return centent; }
    public String getAddtime() { return addtime; }
}
