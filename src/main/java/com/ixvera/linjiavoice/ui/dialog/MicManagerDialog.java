/*
 * Shows the current room's pending seat applications and lets the viewer agree to or refuse each
 * one. show stores the room data and callback, opens an empty list at once, and fills it when the
 * server answers. Each row's agree and refuse buttons reach onRowChild through the base class's
 * child-click hook, and both send the same request with a different agree flag. On success the row
 * is dropped locally, the title count is recomputed from the rows that remain, and Event.APPLY is
 * posted on the EventBus.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.AddVoiceWheatBean;
import com.ixvera.linjiavoice.modle.MicManBean;
import com.ixvera.linjiavoice.ui.common.Event;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Owner/admin list of the seat applications: agree seats the user (type 57 through the room),
 * refuse drops the application. Either way the room's pending count is refreshed.
 */
public class MicManagerDialog extends RoomListDialog<MicManBean.ListBean> {
    /**
     * Set by show and read by onRowChild for the seat list, so row taps only work after show has
     * run.
     */
    private VoiceRoomData roomData;
    private RoomCallBack callBack;

    public MicManagerDialog(Context context) {
        super(context);
    }

    public void show(VoiceRoomData roomData, RoomCallBack callBack) {
        this.roomData = roomData;
        this.callBack = callBack;
        // Opens with no data and a title without a count; the server reply below fills both.
        showList("上麦申请", null);
        Api.getManagerList(roomData.getRoomInfo().getVoice().getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                MicManBean bean = new Gson().fromJson(s, MicManBean.class);
                adapter.setNewData(bean.getList());
                // The first count is the server's applySize, while later updates count the rows
                // left in the adapter.
                setTitle("上麦申请(" + bean.getApplySize() + ")");
            }
        });
    }

    @Override
    protected void bindRow(BaseViewHolder helper, MicManBean.ListBean item) {
        BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getUser_nickname());
        // location is a string and the shown seat number is one less, so location "3" shows seat
        // 2.
        helper.setText(R.id.hint, "申请" + (StringUtils.toInt(item.getLocation()) - 1) + "麦");
        // The row layout is shared with other lists; here both buttons are made visible and
        // registered so their taps reach onRowChild.
        helper.setGone(R.id.agree, true);
        helper.setGone(R.id.refuse, true);
        helper.addOnClickListener(R.id.agree);
        helper.addOnClickListener(R.id.refuse);
    }

    @Override
    protected void onRowChild(int viewId, MicManBean.ListBean item) {
        // Only agree and refuse are registered as child clicks, so any id other than agree means
        // refuse.
        boolean agree = viewId == R.id.agree;
        // Uses the same offset as the hint, so location "3" picks wheat_type.get(2) and sends its
        // wheat_id.
        String wid = roomData.getRoomInfo().getVoice().getWheat_type().get(StringUtils.toInt(item.getLocation()) - 1).getWheat_id();
        Api.agreeMic(roomData.getRoomInfo().getVoice().getId(), wid, item.getUser_id(), agree, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AddVoiceWheatBean bean = new Gson().fromJson(s, AddVoiceWheatBean.class);
                // On a failed reply the row stays in the list and the title is not changed.
                if (!bean.isOk()) {
                    ToastUtils.showShort("操作失败");
                    return;
                }
                // Only an agreement passes the applicant and the gift earnings on to the room; a
                // refusal just removes the row.
                if (agree) {
                    callBack.onRoomCallbackManagerOtherMic(true, item, bean.getGift_earnings());
                }
                adapter.getData().remove(item);
                adapter.notifyDataSetChanged();
                // The count is taken after the removal, so three rows with one handled show (2).
                setTitle("上麦申请(" + adapter.getData().size() + ")");
                EventBus.getDefault().post(Event.APPLY);
            }
        });
    }
}
