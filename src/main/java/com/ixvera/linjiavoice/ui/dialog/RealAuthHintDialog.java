/*
 * Hint box telling the user that opening a room needs real-name authentication. OK closes it and
 * opens OtherActivity on the REAL_AUTH screen.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;

import com.ixvera.linjiavoice.ui.live.OtherActivity;

/**
 * Opening a room needs real-name authentication; OK opens it.
 */
public class RealAuthHintDialog extends RoomHintDialog {

    public RealAuthHintDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        show("提示", "开房间需要先完成实名认证", "去认证");
    }

    @Override
    protected void onOk() {
        dismiss();
        OtherActivity.start(context, OtherActivity.Type.REAL_AUTH);
    }
}
