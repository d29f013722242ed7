/*
 * One seat of a room: its id, its type flag, and an occupant attached at runtime. The field order
 * of wheat_type gives the seat numbering used by LiveRoomInfoBean.
 */
package com.ixvera.linjiavoice.modle;

/** A seat of the room; wheat_type[0] is the host seat. type "1" = taking it needs an application. */
public class WheatTypeBean {
    public String wheat_id;
    public String type;
    /** The occupant, attached locally by the seat views. */
    public transient EvenWheatBean evenWheatBean;

    public String getWheat_id() { return wheat_id; }
    public String getType() { return type; }
    /**
     * The setter lets a room screen change a seat's application rule locally after an admin
     * action.
     */
    public void setType(String type) { this.type = type; }
    public EvenWheatBean getEvenWheatBean() { return evenWheatBean; }
    /**
     * Set only by local code; it stays null for a seat that has had no occupant attached.
     */
    public void setEvenWheatBean(EvenWheatBean evenWheatBean) { this.evenWheatBean = evenWheatBean; }
}
