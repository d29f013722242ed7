/*
 * Fills the shared room hint dialog with the nickname joined to the sender's message and a single
 * acknowledge button.
 */
package com.ixvera.linjiavoice.dialog;

import android.content.Context;

import com.ixvera.linjiavoice.ui.dialog.RoomHintDialog;

/**
 * Tells the receiver that a user in the room made them a best friend (the sender's message).
 */
public class BestFriendDialog extends RoomHintDialog {
    private final String nickname;
    private final String sendMsg;

    public BestFriendDialog(Context context, String nickname, String fid, String sendMsg, String roomId) {
        super(context);
        this.nickname = nickname;
        this.sendMsg = sendMsg;
    }

    @Override
    public void show() {
        // Calls RoomHintDialog's three-argument show with title, body and button text; the body
        // joins nickname and sendMsg with no separator.
        show("交友提示", nickname + sendMsg, "知道了");
    }
}
