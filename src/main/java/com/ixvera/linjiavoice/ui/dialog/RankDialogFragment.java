/*
 * Bottom sheet listing who contributed to one user in the room, in the order the server returns
 * them. onCreateView sets the title and the reset button, which is shown only when isAdmin is set,
 * and binds an empty list. It then asks the server for the rank of mid in roomId and fills the
 * list when the reply's code is 1. onStart makes the window transparent, full width and pinned to
 * the bottom. A row tap closes the sheet and opens that contributor's card, and the reset button
 * closes it and passes mid to the room callback.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Contribution rank of one seated user in this room, from the server: who gave them how much.
 * The owner and admins may also reset the user's charm count. name is the user's nickname.
 */
public class RankDialogFragment extends DialogFragment {
    /**
     * Controls only whether the reset button is visible; the caller decides who counts as an
     * admin.
     */
    private final boolean isAdmin;
    /**
     * The user whose rank is shown; it goes both to the rank request and to the reset callback.
     */
    private final String mid;
    private final String roomId;
    private final String name;
    private final VoiceRoomData roomData;
    private final RoomCallBack callBack;

    public RankDialogFragment(boolean isAdmin, String mid, String roomId, String name, VoiceRoomData roomData, RoomCallBack callBack) {
        this.isAdmin = isAdmin;
        this.mid = mid;
        this.roomId = roomId;
        this.name = name;
        this.roomData = roomData;
        this.callBack = callBack;
        // No title bar, so the layout's own title view is the only heading; theme 0 keeps the
        // default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the list layout of the room's list boxes, with its title, ok and recycler views.
        View view = inflater.inflate(R.layout.dialog_room_list, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(name + " 的贡献榜");
        TextView ok = view.findViewById(R.id.ok);
        ok.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        ok.setText("清空魅力值");
        // The listener is set even when the button is hidden; a GONE view receives no clicks.
        ok.setOnClickListener(v -> {
            dismiss();
            callBack.onRoomCallbackClearTicket(mid);
        });
        BaseQuickAdapter<UserModel, BaseViewHolder> adapter = new BaseQuickAdapter<UserModel, BaseViewHolder>(R.layout.item_room_user, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, UserModel item) {
                BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.icon));
                // The rank is the adapter position plus one, so the first row reads "1. " followed
                // by the nickname.
                helper.setText(R.id.name, (helper.getAdapterPosition() + 1) + ". " + item.getUser_nickname());
                helper.setText(R.id.hint, "贡献 " + item.getSum());
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            dismiss();
            // The contributor is looked up by position in the adapter's current data.
            new RoomUserInfoDialog(getContext()).show(adapter.getData().get(position).getUser_id(), roomData, callBack);
        });
        RecyclerView list = view.findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        Api.getUserRoomRank(roomId, mid, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                // Any other code leaves the list empty and shows no message.
                if (obj.getIntValue("code") == 1) {
                    adapter.setNewData(JSON.parseArray(obj.getString("list"), UserModel.class));
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, after the dialog and its window exist.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
