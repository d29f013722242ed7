/*
 * Pairs an int id with a flag that tells whether the slot is empty; both fields are
 * package-visible, so classes in this package read them directly.
 */
package com.ixvera.linjiavoice.ui.live.service;

/** One of RtcManager's voice slots: the Agora uid in it, or empty. */
public class McUser {
    int id;
    boolean isEmpt;

    public McUser(int id, boolean isEmpt) {
        this.id = id;
        this.isEmpt = isEmpt;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public void setEmpt(boolean isEmpt) { this.isEmpt = isEmpt; }
}
