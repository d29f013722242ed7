/*
 * Turns a save reply into a toast and, on success, finishes the page's host activity. The room
 * info, notice, publish and preview pages all share it.
 */
package com.ixvera.linjiavoice.ui.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reply to a room-settings page's save: the server's message is toasted, and the page closes once
 * saved (code 1).
 */
class SaveCallback extends StringCallback {

    private final BaseFragment fragment;

    SaveCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        // The reply must be a JSON object with msg and code. The message is toasted whatever the
        // code, so a failure shows the server's reason while the page stays open.
        JSONObject obj = JSON.parseObject(s);
        fragment.showToastMsg(fragment.getContext(), obj.getString("msg"));
        if (obj.getIntValue("code") == 1) {
            fragment.getActivity().finish();
        }
    }
}
