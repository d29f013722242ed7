/*
 * Fragment listing a room's admins, with a remove button on each row. initView reads the room and
 * group ids from the host activity's intent and binds an adapter over adminList. initDate loads
 * the list from the server and refills adminList in place. A remove tap asks the server to revoke
 * the right; on success it sends the setAdmin(userId, false) event to groupId, shows a toast and
 * reloads the list.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The room's admins, each with a button that takes the right away. A removal is announced to the
 * room's IM group ("groupId") as the room does it, so the user's room refreshes. The room id comes
 * from the host's "id" extra.
 */
public class AdminSetFragment extends BaseFragment {

    private String roomId;
    private String groupId;
    /**
     * The adapter is built over this same list object, so it is cleared and refilled in place;
     * assigning a new list would not reach the adapter.
     */
    private List<JSONObject> adminList = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int getRes() {
        return R.layout.fragment_admin_set;
    }

    @Override
    protected void initView(View view) {
        // Both ids come from the host's intent and must be present before initDate and removeAdmin
        // use them.
        roomId = getActivity().getIntent().getStringExtra("id");
        groupId = getActivity().getIntent().getStringExtra("groupId");
        RecyclerView recyclerView = view.findViewById(R.id.admin_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_room_admin, adminList) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                BGViewUtil.loadUserIcon(item.getString("avatar"), (ImageView) helper.getView(R.id.admin_avatar_iv));
                helper.setText(R.id.admin_name_tv, item.getString("user_nickname"));
                helper.addOnClickListener(R.id.admin_remove_tv);
            }
        };
        // The user id is looked up by position in adminList, which is the adapter's data.
        adapter.setOnItemChildClickListener((a, v, position) -> removeAdmin(adminList.get(position).getString("user_id")));
        adapter.bindToRecyclerView(recyclerView);
        // The empty view shows whenever adminList is empty, including before the first load and
        // after the last admin is removed.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initDate(View view) {
        Api.getRoomAdmins(roomId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                if (obj.getIntValue("code") == 1) {
                    // The list is replaced only on code 1, so a failed request keeps the old rows.
                    adminList.clear();
                    // Entries stay raw JSONObjects, and rows read avatar, user_nickname and
                    // user_id from them.
                    adminList.addAll(obj.getJSONArray("list").toJavaList(JSONObject.class));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void removeAdmin(String userId) {
        Api.setAdmin(false, roomId, userId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                if (obj.getIntValue("code") == 1) {
                    // The IM event is sent only after the server has confirmed the removal.
                    IMHelp.sendIM(LiveRoomEvent.setAdmin(userId, false), groupId);
                    showToastMsg(getContext(), "取消管理员成功");
                    // initDate does not use its view argument, so null is enough for a reload.
                    initDate(null);
                } else {
                    // On failure the server's msg is shown and the list is left as it was.
                    showToastMsg(getContext(), obj.getString("msg"));
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return "管理员";
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initSet(View view) {

    }
}
