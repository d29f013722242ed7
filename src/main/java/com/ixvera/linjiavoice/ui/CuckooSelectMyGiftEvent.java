/*
 * Carries one gift chosen in the bag pager to GiftDialogFragment, which passes it to
 * refreshMyGiftSelectStatus. It holds the same fields as the buy-pager event plus num, which is
 * kept as a String rather than a number.
 */
package com.ixvera.linjiavoice.ui;

/** EventBus: a gift was picked in the gift panel's bag pager. */
public class CuckooSelectMyGiftEvent {
    public int giftId;
    public String giftname;
    public String gifSvgaUrl;
    public String giftImg;
    public int room_divide_info;
    /** How many of it the bag holds. */
    public String num;

    public int getGiftId() { return giftId; }
    public String getGiftname() { return giftname; }
    public String getGifSvgaUrl() { return gifSvgaUrl; }
    public String getGiftImg() { return giftImg; }
    public int getRoom_divide_info() { return room_divide_info; }
    public String getNum() { return num; }
}
