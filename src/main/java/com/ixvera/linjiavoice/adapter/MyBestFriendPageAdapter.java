/*
 * Binds best-friend GiftModel items to the shared gift pager with their coin price as the hint. A
 * tap posts a CuckooSelectFriendGiftEvent with id, name, svga url, image and room_divide_info.
 */
package com.ixvera.linjiavoice.adapter;

import android.content.Context;

import com.ixvera.linjiavoice.modle.GiftModel;
import com.ixvera.linjiavoice.ui.CuckooSelectFriendGiftEvent;

/**
 * Gem pager: best-friend gems with their price.
 */
public class MyBestFriendPageAdapter extends GiftPageAdapter<GiftModel> {

    public MyBestFriendPageAdapter(Context context) {
        super(context);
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
        // Shows the price rather than num, which is what sets this pager apart from the bag pager
        // built on the same model.
        return item.getCoin();
    }

    @Override
    protected Object event(GiftModel item) {
        CuckooSelectFriendGiftEvent event = new CuckooSelectFriendGiftEvent();
        event.giftId = item.getId();
        event.giftname = item.getName();
        event.gifSvgaUrl = item.getSvga();
        event.giftImg = item.getImg();
        event.room_divide_info = item.getRoom_divide_info();
        return event;
    }
}
