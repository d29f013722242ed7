/*
 * Popup on one empty seat that switches the seat's type. It reads the current type at index from
 * the room data, offers the other type, and passes index and the new type to the room callback.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;

/**
 * Owner's menu on an empty seat: switch it between a free seat ("0") and one taken by
 * application ("1"). The content is measured at once so callers can centre the popup.
 */
public class WheatSetDialog extends PopupWindow {

    public WheatSetDialog(Context context, int index, VoiceRoomData roomData, RoomCallBack callBack) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_wheat_set, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Both specs are UNSPECIFIED, so the measured size is the content's natural size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setBackgroundDrawable(new ColorDrawable(0));
        // Any type other than "1" counts as free, so a tap sets "1", and a "1" seat is set to "0".
        boolean apply = "1".equals(roomData.getRoomInfo().getVoice().getWheat_type().get(index).getType());
        TextView type = getContentView().findViewById(R.id.apply);
        type.setText(apply ? "设为自由麦" : "设为申请麦");
        type.setOnClickListener(v -> {
            dismiss();
            // The popup is dismissed before the callback runs.
            callBack.onRoomCallbackSetWheatStatus(index, apply ? "0" : "1");
        });
    }
}
