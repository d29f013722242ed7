/*
 * Shows gift messages on the room's animated message view. Start and stop are passed on to the
 * parent's handling, addGift queues a gift message, and textOf builds each message's display line.
 */
package com.ixvera.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvera.linjiavoice.modle.CustomSendGiftMsg;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;
import com.ixvera.linjiavoice.ui.live.view.VoiceRoomSvgaView;

/**
 * Gift banner of the room: "sender 送给 receiver gift×num", one at a time.
 */
public class VoiceGiftItemView extends VoiceRoomSvgaView {

    public VoiceGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startHandel() {
        startSvgaHandel();
    }

    public void stopHandel() {
        stopSvgaHandel();
    }

    public void addGift(CustomSendGiftMsg msg) {
        addMsg(msg);
    }

    @Override
    protected CharSequence textOf(CustomMsg msg) {
        CustomSendGiftMsg gift = (CustomSendGiftMsg) msg;
        // For sender A, receiver B, gift Rose and count 3, the line reads "A 送给 B Rose×3".
        return gift.getSender().getUser_nickname() + " 送给 " + gift.getUser().getUser_nickname() + " " + gift.getGift_name() + "×" + gift.getGift_num();
    }
}
