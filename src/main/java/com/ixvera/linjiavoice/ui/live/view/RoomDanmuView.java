/*
 * Reuses the queued banner display of VoiceRoomSvgaView and changes only which text is taken from
 * each message.
 */
package com.ixvera.linjiavoice.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/**
 * All-channel banner: shows the sender's prepared send_msg, or the message text.
 */
public class RoomDanmuView extends VoiceRoomSvgaView {

    public RoomDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CharSequence textOf(CustomMsg msg) {
        // Falls back to the message text when there is no sender or the sender's send_msg is
        // empty.
        if (msg.getSender() != null && !TextUtils.isEmpty(msg.getSender().getSend_msg())) {
            return msg.getSender().getSend_msg();
        }
        return msg.getText();
    }
}
