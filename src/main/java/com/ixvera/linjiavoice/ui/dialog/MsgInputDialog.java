/*
 * Bottom chat box of the room: OK trims the text and passes it to the room callback, then closes
 * the box, unless the text is empty or the user's is_kick_out is "1".
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Chat input of the room; a user under a chat ban (is_kick_out "1") cannot send.
 */
public class MsgInputDialog extends BaseDialog {
    private final VoiceRoomData roomData;
    private final RoomCallBack callBack;

    public MsgInputDialog(Context context, VoiceRoomData roomData, RoomCallBack callBack) {
        super(context);
        this.roomData = roomData;
        this.callBack = callBack;
    }

    @Override
    public int setRes() {
        return R.layout.dialog_msg_input;
    }

    @Override
    public void init() {
        super.init();
        setBottomPop();
        setTrans();
    }

    @Override
    public void show() {
        super.show();
        setWith(1f);
        EditText ed = findViewById(R.id.ed);
        // setOnClickListener replaces any earlier listener, so showing the box again does not
        // stack send handlers.
        findViewById(R.id.ok).setOnClickListener(v -> {
            String text = ed.getText().toString().trim();
            // Whitespace-only input trims to empty and is ignored, and the box stays open.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // The ban is read from the room data at click time, so a ban that arrives while the
            // box is open still blocks sending.
            if ("1".equals(roomData.getRoomInfo().getUser().getIs_kick_out())) {
                ToastUtils.showShort("您已被禁言");
                return;
            }
            callBack.onRoomCallbackSendMsg(text);
            dismiss();
        });
    }
}
