/*
 * Lists the users in the room under a title that carries the server's count. A tap closes the list
 * and opens that user's card with the same room data and callback.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.RoomUsersBean;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Users in the room; a tap opens the user's card.
 */
public class OnlineUsersDialog extends RoomListDialog<UserModel> {
    private VoiceRoomData roomData;
    private RoomCallBack callBack;

    public OnlineUsersDialog(Context context) {
        super(context);
    }

    /**
     * The title count comes from bean.getSum(), not from the size of the list, so the two can
     * differ.
     */
    public void show(RoomUsersBean bean, VoiceRoomData roomData, RoomCallBack callBack) {
        this.roomData = roomData;
        this.callBack = callBack;
        showList("在线用户(" + bean.getSum() + ")", bean.getList());
    }

    @Override
    protected void bindRow(BaseViewHolder helper, UserModel item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getUser_nickname());
        helper.setText(R.id.hint, "ID: " + item.getUser_id());
    }

    @Override
    protected void onRow(UserModel item) {
        // The list is closed before the card opens, so only one of the two boxes is on screen.
        dismiss();
        new RoomUserInfoDialog(context).show(item.getUser_id(), roomData, callBack);
    }
}
