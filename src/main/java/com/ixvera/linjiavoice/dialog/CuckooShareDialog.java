/*
 * Builds a full-width share panel anchored to the bottom, showing the room's title and the image
 * passed to setImg, with two actions on shareUrl. setImg and setShareUrl must be called before
 * show, because show reads both fields when it fills the views and wires the buttons. Each button
 * dismisses the panel before acting.
 */
package com.ixvera.linjiavoice.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Shares the room's link: through the system share sheet, or copied to the clipboard.
 */
public class CuckooShareDialog extends BaseDialog {
    private final VoiceRoomData roomData;
    private String img;
    private String shareUrl;

    public CuckooShareDialog(Context context, VoiceRoomData roomData) {
        super(context);
        this.roomData = roomData;
    }

    @Override
    public int setRes() {
        return R.layout.dialog_share;
    }

    @Override
    public void init() {
        super.init();
        setBottomPop();
        setTrans();
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() so the window it sizes already exists.
        setWith(1f);
        // Read at show time, so the title is the room data as it stands when the panel opens.
        String title = roomData.getRoomInfo().getVoice().getTitle();
        BGViewUtil.loadUserIcon(img, (ImageView) findViewById(R.id.icon));
        ((TextView) findViewById(R.id.name)).setText(title);
        findViewById(R.id.share).setOnClickListener(v -> {
            dismiss();
            // The shared text is the title, a space, then the link; a null shareUrl would appear
            // as the text null.
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, title + " " + shareUrl);
            // createChooser makes the system list every app that accepts plain text.
            context.startActivity(Intent.createChooser(intent, "分享房间"));
        });
        findViewById(R.id.copy).setOnClickListener(v -> {
            // Copy puts only the link on the clipboard, without the room title, then confirms with
            // a toast.
            dismiss();
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share", shareUrl));
            ToastUtils.showShort("链接已复制");
        });
    }
}
