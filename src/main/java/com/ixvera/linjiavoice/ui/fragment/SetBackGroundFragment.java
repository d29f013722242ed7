/*
 * Lists a room's selectable backgrounds in a three-column grid and marks the one the server
 * reports as selected. The list and the selected id live in bgList and selectId, which the adapter
 * reads while binding. onResume replaces both from the server and then notifies the adapter. A tap
 * opens the preview with the room id, the background id and its image.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.ui.live.OtherActivity;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The backgrounds a room can use, three to a row, with the one in use marked. Tapping one opens its
 * preview, where it is applied. The room id comes from the host's "id" extra.
 */
public class SetBackGroundFragment extends BaseFragment {

    private String roomId;
    /**
     * Id of the background in use, compared with each item's id while binding. It stays null until
     * the first successful reply, so until then no item is marked.
     */
    private String selectId;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place rather
     * than replaced.
     */
    private List<JSONObject> bgList = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    protected int getRes() {
        return R.layout.fragment_set_background;
    }

    @Override
    protected void initView(View view) {
        // Read once; both the fetch and every preview use this room id.
        roomId = getActivity().getIntent().getStringExtra("id");
        RecyclerView recyclerView = view.findViewById(R.id.room_bg_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.set_backgroud_item, bgList) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                BGViewUtil.loadImg(item.getString("img"), (ImageView) helper.getView(R.id.img));
                // An item is marked when its id string equals selectId, so selectId "3" marks only
                // the item whose id is "3".
                helper.setVisible(R.id.sel, item.getString("id").equals(selectId));
            }
        };
        // position indexes bgList, the adapter's own data list, to pick the background's id and
        // image.
        adapter.setOnItemClickListener((a, v, position) ->
                OtherActivity.preview(getContext(), roomId, bgList.get(position).getString("id"), bgList.get(position).getString("img")));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetched on every return, so a background applied in the preview shows as selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        Api.getRoomBackgrounds(roomId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                // On any other code, the previous list and mark stay as they were.
                if (obj.getIntValue("code") == 1) {
                    selectId = obj.getString("select_id");
                    bgList.clear();
                    // Items are kept as raw JSON objects, and binding and the preview read their
                    // id and img keys.
                    bgList.addAll(obj.getJSONArray("list").toJavaList(JSONObject.class));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return "房间背景";
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initDate(View view) {

    }

    @Override
    protected void initSet(View view) {

    }
}
