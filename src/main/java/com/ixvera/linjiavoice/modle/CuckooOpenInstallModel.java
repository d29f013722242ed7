/*
 * Two text values from install attribution, the invite code and the agent; each is null when
 * absent.
 */
package com.ixvera.linjiavoice.modle;

/** Install attribution data: who invited this install. */
public class CuckooOpenInstallModel {
    public String invite_code;
    public String agent;

    public String getInvite_code() { return invite_code; }
    public String getAgent() { return agent; }
}
