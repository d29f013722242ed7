/*
 * Lets the owner pick the hall type of a room. show opens an empty list and fills it with the
 * types from the server, and a tap sends the chosen type id for voiceId. On success it shows the
 * type's name in a toast and closes; on failure it shows the server's message and stays open for
 * another try.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.view.View;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.modle.HallTypeBean;
import com.ixvera.linjiavoice.modle.HintBean;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The owner picks the hall type the room is listed under.
 */
public class RoomTypeSelDialog extends RoomListDialog<HallTypeBean.DataBean> {
    /**
     * Stored by show and read by onRow when a type is tapped.
     */
    private String voiceId;

    public RoomTypeSelDialog(Context context) {
        super(context);
    }

    public void show(String voiceId) {
        this.voiceId = voiceId;
        showList("房间类型", null);
        Api.getHallTypes(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HallTypeBean bean = new Gson().fromJson(s, HallTypeBean.class);
                // Any code other than 1 leaves the list empty and shows no message.
                if (bean.getCode() == 1) {
                    adapter.setNewData(bean.getData());
                }
            }
        });
    }

    @Override
    protected void bindRow(BaseViewHolder helper, HallTypeBean.DataBean item) {
        // Types have no picture, so the shared row's icon is hidden and its hint line is cleared.
        helper.getView(R.id.icon).setVisibility(View.GONE);
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.hint, "");
    }

    @Override
    protected void onRow(HallTypeBean.DataBean item) {
        Api.setRoomType(voiceId, item.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HintBean bean = HintBean.get(s);
                if (bean.isOk()) {
                    ToastUtils.showShort("已设为" + item.getName());
                    dismiss();
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }
}
