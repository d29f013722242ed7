/*
 * Takes a title and publishes the room given by setRoomId under it. SaveCallback shows the
 * server's message and closes the page on success.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;

/**
 * Publishes the room to the home page's make-friends list under a title of its own (the list's
 * release_title).
 */
public class SendRoomToHomeFragment extends BaseFragment {

    private String roomId;
    private EditText titleEt;

    /**
     * Must be called before the publish button is pressed; otherwise roomId is still null when it
     * is sent.
     */
    public SendRoomToHomeFragment setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    @Override
    protected int getRes() {
        return R.layout.fragment_send_room_to_home;
    }

    @Override
    protected void initView(View view) {
        titleEt = view.findViewById(R.id.send_home_title_et);
    }

    @Override
    public String getTitle() {
        return "发布到首页";
    }

    @Override
    public String getRight() {
        return "发布";
    }

    @Override
    public void onRightClick() {
        // Trimmed before the check, so whitespace alone is rejected with a toast and no request
        // goes out.
        String title = titleEt.getText().toString().trim();
        if (title.isEmpty()) {
            showToastMsg(getContext(), "请输入标题");
            return;
        }
        Api.sendRoomToHome(roomId, title, new SaveCallback(this));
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
