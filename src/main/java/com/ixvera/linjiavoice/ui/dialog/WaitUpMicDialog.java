/*
 * Shows one of three states and stores the matching action for OK. A seated user is offered
 * leaving the seat, and a user with a pending application (ApiUtils.isOnApplySuccess) can cancel
 * it. Anyone else goes for the first empty seat from index 1. The action is chosen when the box is
 * shown and runs only on OK.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;

import com.ixvera.linjiavoice.api.ApiUtils;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.LiveRoomInfoBean;
import com.ixvera.linjiavoice.modle.WheatTypeBean;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * A listener's seat state with its one action: leave the seat, cancel the pending application,
 * or go for the first empty guest seat (an application on a type "1" seat, else taking it).
 */
public class WaitUpMicDialog extends RoomHintDialog {
    /**
     * Set by show(roomData, callBack) and run by onOk, so that show must run before OK is tapped.
     */
    private Runnable action;

    public WaitUpMicDialog(Context context) {
        super(context);
    }

    public void show(VoiceRoomData roomData, RoomCallBack callBack) {
        LiveRoomInfoBean info = roomData.getRoomInfo();
        EvenWheatBean me = info.findMe();
        if (me != null) {
            // The seat passed is location minus one, the same number the message shows; location 3
            // gives 2.
            action = () -> callBack.onRoomCallbackUpMic(false, me.getLocation() - 1);
            show("排麦", "您正在" + (me.getLocation() - 1) + "麦上", "下麦");
        } else if (ApiUtils.isOnApplySuccess) {
            action = () -> {
                // The flag is cleared before the callback, so the next show offers applying again.
                ApiUtils.isOnApplySuccess = false;
                callBack.onRoomCallbackCancelApply();
            };
            show("排麦", "已申请上麦，等待房主或管理员同意", "取消申请");
        } else {
            action = () -> {
                List<WheatTypeBean> seats = info.getVoice().getWheat_type();
                // Starts at 1, so the seat at index 0 is never chosen; the first index without an
                // occupant wins.
                for (int i = 1; i < seats.size(); i++) {
                    if (info.getEvenBeanForPosi(i) == null) {
                        // With seat 1 taken and seat 2 empty of type "0", this calls
                        // onRoomCallbackUpMic(true, 2); if seat 2 had type "1" it would apply with
                        // its wheat_id instead.
                        if ("1".equals(seats.get(i).getType())) {
                            callBack.onRoomCallbackApplyMic(seats.get(i).getWheat_id());
                        } else {
                            callBack.onRoomCallbackUpMic(true, i);
                        }
                        return;
                    }
                }
                // Reached only when every seat from index 1 up has an occupant.
                ToastUtils.showShort("座位已满");
            };
            show("排麦", "申请上麦，房主或管理员同意后即可上麦", "申请上麦");
        }
    }

    @Override
    protected void onOk() {
        dismiss();
        action.run();
    }
}
