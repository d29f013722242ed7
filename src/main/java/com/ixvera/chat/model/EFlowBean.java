/*
 * Carries one follow-state string as an EventBus payload, which is read and written only through
 * its getter and setter.
 */
package com.ixvera.chat.model;

/** EventBus: the follow state of the user whose page was opened from a room ("1" followed, "0" not). */
public class EFlowBean {
    private String is_flow;

    public String getIs_flow() { return is_flow; }
    public void setIs_flow(String is_flow) { this.is_flow = is_flow; }
}
