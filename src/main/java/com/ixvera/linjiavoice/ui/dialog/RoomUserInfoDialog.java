/*
 * Card for one user in the room. show opens it at once and requests the user's home page data,
 * filling avatar, name, id and level when the reply's code is 1. In the meantime it builds a
 * three-column grid of action labels from the viewer's rights. The user's seat is read once from
 * the room data when the card opens, so seat actions reflect that moment. Every tap closes the
 * card and passes the action to the room callback, which does the work.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.json.JsonRequestTarget;
import com.ixvera.linjiavoice.json.jsonmodle.TargetUserData;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.LiveRoomInfoBean;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A user's card in the room: avatar, name, id and level from the server, then the actions the
 * viewer may take: gift and home page for anyone; seat, kick, chat ban and charm reset for the
 * owner and admins on other users; admin rights for the owner.
 */
public class RoomUserInfoDialog extends BaseDialog {

    public RoomUserInfoDialog(Context context) {
        super(context);
    }

    @Override
    public int setRes() {
        return R.layout.dialog_room_user_info;
    }

    @Override
    public void init() {
        super.init();
        setTrans();
    }

    public void show(String userId, VoiceRoomData roomData, RoomCallBack callBack) {
        super.show();
        setWith(0.85f);
        LiveRoomInfoBean info = roomData.getRoomInfo();
        EvenWheatBean seat = info.getEvenBean(userId);
        // Starts with only the id; the reply fills nickname and avatar, which the seat action
        // passes on, so a tap before the reply sends them unset.
        UserModel user = new UserModel();
        user.setId(userId);
        // The viewer's own id and token go with the request for the other user's data.
        Api.getUserHomePageInfo(userId, SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget bean = JsonRequestTarget.getJsonObj(s);
                if (bean.getCode() == 1) {
                    TargetUserData data = bean.getData();
                    user.setUser_nickname(data.getUser_nickname());
                    user.setAvatar(data.getAvatar());
                    BGViewUtil.loadUserIcon(data.getAvatar(), (ImageView) findViewById(R.id.icon));
                    ((TextView) findViewById(R.id.name)).setText(data.getUser_nickname());
                    ((TextView) findViewById(R.id.hint)).setText("ID: " + userId + "  Lv." + data.getLevel());
                }
            }
        });
        List<String> actions = new ArrayList<>();
        // On the viewer's own card only the home page entry is offered.
        boolean me = userId.equals(SaveData.getInstance().getId());
        if (!me) {
            actions.add("送礼物");
        }
        actions.add("主页");
        // Management entries need another user for whom info.isMC(userId) is false, and a viewer
        // for whom info.isMC() holds or who has is_admin_b; an admin looking at that user
        // therefore sees only gift and home page.
        if (!me && !info.isMC(userId) && (info.isMC() || info.getUser().getIs_admin_b())) {
            // The label depends on whether getEvenBean found a seat for the user when the card
            // opened.
            actions.add(seat == null ? "抱上麦" : "抱下麦");
            actions.add("踢出房间");
            actions.add("禁言");
            actions.add("解除禁言");
            // The charm reset is offered only for a user who holds a seat.
            if (seat != null) {
                actions.add("清空魅力值");
            }
        }
        // Admin rights are offered only when info.isMC() holds for the viewer, and both entries
        // appear whatever the user's current role.
        if (!me && info.isMC()) {
            actions.add("设为管理");
            actions.add("取消管理");
        }
        RecyclerView list = findViewById(R.id.recycler);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_room_action, actions) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.name, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            // Dispatch is by label text, so a renamed label must change both in the list above and
            // in these cases.
            switch (actions.get(position)) {
                case "送礼物":
                    callBack.onRoomCallbackSendGift(userId);
                    break;
                case "主页":
                    callBack.onRoomCallbackToHomePage(userId);
                    break;
                case "抱上麦":
                case "抱下麦":
                    // true asks for seating when no seat was found, false for removal from the
                    // seat.
                    callBack.onRoomCallbackManagerOtherMic(seat == null, user);
                    break;
                case "踢出房间":
                    callBack.onRoomCallbackKickOut(userId);
                    break;
                case "禁言":
                case "解除禁言":
                    // Passes true for the lift entry and false for the ban entry.
                    callBack.onRoomCallbackCanSendMessage("解除禁言".equals(actions.get(position)), userId);
                    break;
                case "清空魅力值":
                    callBack.onRoomCallbackClearTicket(userId);
                    break;
                // Only the two admin labels reach here, so true means grant and false means
                // revoke.
                default:
                    callBack.onRoomCallbackSetAdmin("设为管理".equals(actions.get(position)), userId);
                    break;
            }
        });
        list.setAdapter(adapter);
    }
}
