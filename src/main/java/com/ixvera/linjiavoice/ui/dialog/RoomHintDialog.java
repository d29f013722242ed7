/*
 * Centred message box with a title, a message and one button. Subclasses call the protected show
 * with their own text and override onOk to change what the button does. show(voiceId) fills the
 * box with the saved room's announcement.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.manage.SaveOldRoomData;
import com.ixvera.linjiavoice.modle.RoomInfoBean;
import com.ixvera.linjiavoice.ui.BaseDialog;

/**
 * Message box of the room screens (title, text, OK); show(voiceId) shows the notice of the room
 * the user is in.
 */
public class RoomHintDialog extends BaseDialog {

    public RoomHintDialog(Context context) {
        super(context);
    }

    @Override
    public int setRes() {
        return R.layout.dialog_room_hint;
    }

    @Override
    public void init() {
        super.init();
        setTrans();
    }

    public void show(String voiceId) {
        RoomInfoBean.VoiceBean voice = SaveOldRoomData.getInstance().getRoomData().getRoomInfo().getVoice();
        // The announcement is shown only when voiceId matches the saved room's id and the text is
        // not empty. In every other case, such as another room's id, the no-notice text is shown.
        show("房间公告", voiceId.equals(voice.getId()) && !TextUtils.isEmpty(voice.getAnnouncement()) ? voice.getAnnouncement() : "暂无公告", "知道了");
    }

    /**
     * The OK button dismisses the box.
     */
    protected void show(String title, CharSequence message, String ok) {
        super.show();
        setWith(0.8f);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.message)).setText(message);
        TextView okView = findViewById(R.id.ok);
        okView.setText(ok);
        // The click goes through onOk, so a subclass override takes effect without binding the
        // button again.
        okView.setOnClickListener(v -> onOk());
    }

    protected void onOk() {
        dismiss();
    }
}
