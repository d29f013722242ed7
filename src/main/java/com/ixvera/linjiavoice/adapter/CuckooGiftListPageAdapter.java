/*
 * Maps purchasable LiveGetGift.DataBean items onto the shared gift pager. Each accessor hands one
 * field of the item to GiftPageAdapter for drawing. A tap posts a CuckooSelectGiftEvent carrying
 * id, name, svga url, image and room_divide_info for whoever subscribes.
 */
package com.ixvera.linjiavoice.adapter;

import android.content.Context;

import com.ixvera.linjiavoice.json.live.LiveGetGift;
import com.ixvera.linjiavoice.ui.CuckooSelectGiftEvent;

/**
 * Buy pager: gifts with their price.
 */
public class CuckooGiftListPageAdapter extends GiftPageAdapter<LiveGetGift.DataBean> {

    public CuckooGiftListPageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int id(LiveGetGift.DataBean item) {
        return item.getId();
    }

    @Override
    protected String name(LiveGetGift.DataBean item) {
        return item.getName();
    }

    @Override
    protected String img(LiveGetGift.DataBean item) {
        return item.getImg();
    }

    @Override
    protected String hint(LiveGetGift.DataBean item) {
        // The coin string is shown under the name exactly as received, with no formatting.
        return item.getCoin();
    }

    @Override
    protected Object event(LiveGetGift.DataBean item) {
        CuckooSelectGiftEvent event = new CuckooSelectGiftEvent();
        event.giftId = item.getId();
        event.giftname = item.getName();
        event.gifSvgaUrl = item.getSvga();
        event.giftImg = item.getImg();
        event.room_divide_info = item.getRoom_divide_info();
        return event;
    }
}
