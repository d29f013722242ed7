/*
 * Binds the user's owned GiftModel items to the shared gift pager. Each tile shows the remaining
 * count as "x" plus num, and a tap posts a CuckooSelectMyGiftEvent that also carries that count.
 */
package com.ixvera.linjiavoice.adapter;

import android.content.Context;

import com.ixvera.linjiavoice.modle.GiftModel;
import com.ixvera.linjiavoice.ui.CuckooSelectMyGiftEvent;

/**
 * Bag pager: owned gifts with how many are left.
 */
public class MyBagGiftPageAdapter extends GiftPageAdapter<GiftModel> {

    public MyBagGiftPageAdapter(Context context) {
        super(context);
    }

    public void setClear() {
        // null goes through updateData, which swaps in an empty list, so the pager drops to zero
        // pages.
        updateData(null);
    }

    @Override
    protected int id(GiftModel item) {
        return item.getId();
    }

    @Override
    protected String name(GiftModel item) {
        return item.getName();
    }

    @Override
    protected String img(GiftModel item) {
        return item.getImg();
    }

    @Override
    protected String hint(GiftModel item) {
        return "x" + item.getNum();
    }

    @Override
    protected Object event(GiftModel item) {
        CuckooSelectMyGiftEvent event = new CuckooSelectMyGiftEvent();
        event.giftId = item.getId();
        event.giftname = item.getName();
        event.gifSvgaUrl = item.getSvga();
        event.giftImg = item.getImg();
        event.room_divide_info = item.getRoom_divide_info();
        // Unlike the buy and gem pagers, this event also carries num, the number of this gift
        // still held.
        event.num = item.getNum();
        return event;
    }
}
