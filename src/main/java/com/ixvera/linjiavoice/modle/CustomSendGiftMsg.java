/*
 * Gift message giving the gift, its count and its receiver as text, the receiver's new ticket
 * total, and the owner's share as a number, as in LiveGetGift.DataBean.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 1. */
public class CustomSendGiftMsg extends CustomMsg {
    public String svga;
    public String key;
    public String gift_name;
    public String gift_num;
    public String to_user_id;
    public String total_ticket;
    public int room_divide_info;

    public String getSvga() { return svga; }
    public void setSvga(String svga) { this.svga = svga; }
    public void setKey(String key) { this.key = key; }
    public String getGift_name() { return gift_name; }
    public String getGift_num() { return gift_num; }
    public String getTo_user_id() { return to_user_id; }
    public String getTotal_ticket() { return total_ticket; }
    public int getRoom_divide_info() { return room_divide_info; }
}
