/*
 * Carries one gift chosen in the buy pager to GiftDialogFragment, which passes it to the shown
 * panel's refreshGiftSelectStatus; the sender fills the public fields and getters only read them.
 */
package com.ixvera.linjiavoice.ui;

/** EventBus: a gift was picked in the gift panel's buy pager. */
public class CuckooSelectGiftEvent {
    public int giftId;
    public String giftname;
    public String gifSvgaUrl;
    public String giftImg;
    public int room_divide_info;

    public int getGiftId() { return giftId; }
    public String getGiftname() { return giftname; }
    public String getGifSvgaUrl() { return gifSvgaUrl; }
    public String getGiftImg() { return giftImg; }
    public int getRoom_divide_info() { return room_divide_info; }
}
