/*
 * Shows the background image named by the host activity's extras. When the title bar's right
 * button is pressed, it asks the server to apply that background, and SaveCallback closes the host
 * on success.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.utils.BGViewUtil;

/**
 * Full-screen look at one background ("img"); the right-hand button applies it ("bid") to the room
 * ("id"). All three come from the host's extras.
 */
public class PreviewFragment extends BaseFragment {

    @Override
    protected int getRes() {
        return R.layout.fragment_preview;
    }

    @Override
    protected void initView(View view) {
        // The image URL is read straight from the host's intent, so this fragment has no setter
        // and depends on the activity having been started with these extras.
        BGViewUtil.loadImg(getActivity().getIntent().getStringExtra("img"), (ImageView) view.findViewById(R.id.preview_iv));
    }

    @Override
    public String getTitle() {
        return "预览";
    }

    @Override
    public String getRight() {
        return "使用";
    }

    @Override
    public void onRightClick() {
        String roomId = getActivity().getIntent().getStringExtra("id");
        String bid = getActivity().getIntent().getStringExtra("bid");
        // Both ids are read at click time. On reply code 1, SaveCallback finishes the host
        // activity.
        Api.setRoomBackground(roomId, bid, new SaveCallback(this));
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
