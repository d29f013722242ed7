/*
 * Subclasses supply the layout and the content hooks, and this base owns the parts every room
 * screen shares. Banner animation handling starts in onCreate before any hook runs and stops in
 * onDestroy, so every subclass layout must contain both banner views. The logged-in id is read
 * once at creation. Subclasses also get helpers for the single loading dialog, room heat
 * reporting, closing the previous room and building banner messages.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.event.EImOnAllMessage;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgZaDan;
import com.ixvera.linjiavoice.ui.live.view.RoomDanmuView;
import com.ixvera.linjiavoice.utils.LiveHeatHeartUtils;
import com.ixvera.linjiavoice.utils.UIHelp;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of the voice room screen: sets the layout, binds it, then runs initView, initData, initSet
 * and initPlayerDisplayData. It holds the two all-channel banners and the loading dialog.
 */
public abstract class BaseLiveRoomActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Logged-in user id.
     */
    protected String uId;
    protected RoomDanmuView view_all_gift_danmu;
    protected RoomDanmuView view_all_zadan_gift_danmu;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds it and before the two findViewById calls
        // below, or those calls find nothing.
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        // Read once at creation; it does not follow a later change of account.
        uId = SaveData.getInstance().getId();
        view_all_gift_danmu = findViewById(R.id.view_all_gift_danmu);
        view_all_zadan_gift_danmu = findViewById(R.id.view_all_zadan_gift_danmu);
        // Each start here is paired with one stop in onDestroy.
        view_all_gift_danmu.startSvgaHandel();
        view_all_zadan_gift_danmu.startSvgaHandel();
        // The hooks run in this fixed order, and each can rely on the views bound above.
        initView();
        initData();
        initSet();
        initPlayerDisplayData();
    }

    protected void initView() {
    }

    protected abstract int getLayoutRes();

    protected abstract void initData();

    protected abstract void initPlayerDisplayData();

    protected abstract void initSet();

    protected abstract Context getNowContext();

    public abstract void onGlobalAllNotifyMessageEvent(EImOnAllMessage event);

    /**
     * The room is entered: its heat reports start.
     */
    protected void setRoomId(String roomId) {
        LiveHeatHeartUtils.getInstance().startHeartTime(roomId);
    }

    protected void showLoadingDialog(String msg) {
        // Any dialog already held is dismissed first, so repeated calls replace it instead of
        // stacking dialogs.
        hideLoadingDialog();
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
        loadingDialog.show();
    }

    protected void hideLoadingDialog() {
        // Does nothing when no dialog is held, which lets onDestroy call it unconditionally.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Banner wrapper (type 90) for a global message; the caller sets its sender. Every caller
     * passes 1 as the last flag, which the wrapper does not carry.
     */
    protected CustomMsgZaDan getCustomMsgZaDan(int isAllChannel, int isMaleScreen, int isShow) {
        CustomMsgZaDan msg = new CustomMsgZaDan();
        msg.is_all_channel = isAllChannel;
        msg.is_male_screen = isMaleScreen;
        return msg;
    }

    protected void closeOldRoom() {
        UIHelp.closeOldRoom();
    }

    @Override
    protected void onDestroy() {
        // The dialog and both banners are released before super.onDestroy runs.
        hideLoadingDialog();
        view_all_gift_danmu.stopSvgaHandel();
        view_all_zadan_gift_danmu.stopSvgaHandel();
        super.onDestroy();
    }
}
