/*
 * Edits the notice of the room named in the host's extras. initDate fetches the room detail and
 * puts its announcement into the box, and the right-hand button sends the trimmed text back.
 * SaveCallback handles the save reply and closes the page on success.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The room's notice (announcement): loaded into the box, saved with the right-hand button. The room
 * id comes from the host's "id" extra.
 */
public class SetRoomNoticeFragment extends BaseFragment {

    private String roomId;
    private EditText noticeEt;

    @Override
    protected int getRes() {
        return R.layout.fragment_set_room_notice;
    }

    @Override
    protected void initView(View view) {
        // Both the detail fetch and the save use this room id.
        roomId = getActivity().getIntent().getStringExtra("id");
        noticeEt = view.findViewById(R.id.room_notice_et);
    }

    @Override
    protected void initDate(View view) {
        Api.getVoiceRoomDetail(roomId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject obj = JSON.parseObject(s);
                // If the fetch fails, the box keeps whatever it holds, and a save sends that text.
                if (obj.getIntValue("code") == 1) {
                    noticeEt.setText(obj.getJSONObject("data").getString("announcement"));
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return "房间公告";
    }

    @Override
    public String getRight() {
        return "保存";
    }

    @Override
    public void onRightClick() {
        // Unlike the title pages, there is no emptiness check here, so an empty notice is sent as
        // it is.
        Api.setRoomNotice(roomId, noticeEt.getText().toString().trim(), new SaveCallback(this));
    }

    @Override
    protected void initDisplayData(View view) {

    }

    @Override
    protected void initSet(View view) {

    }
}
