/*
 * Lets a room's owner change its cover and title and reach the room's other settings screens.
 * setInfo must run before the view is built, since initView reads id, title, avater and groupId to
 * fill the page. A picked cover is uploaded in onActivityResult, and its URL replaces avater so
 * the later save sends the new cover; without a pick, the original value is sent. The right-hand
 * button checks the title and hands the reply to SaveCallback, which toasts and closes on success.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.linjiavoice.LiveConstant;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.ui.live.OtherActivity;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.CuckooQiniuFileUploadUtils;
import com.ixvera.linjiavoice.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Room details for its owner: cover and title, edited here and saved with the right-hand button,
 * plus the way into the room's background, admin and home-page settings.
 */
public class RoomInfoFragment extends BaseFragment {

    /**
     * Room id: shown on the page, passed to every settings screen and sent with the save.
     */
    private String id;
    private String title;
    /**
     * Cover URL sent on save. It starts as the value given to setInfo and is replaced by the first
     * uploaded URL.
     */
    private String avater;
    /**
     * Used only as an extra for the admin settings screen, next to the room id.
     */
    private String groupId;
    private ImageView avatarIv;
    private EditText titleEt;

    public RoomInfoFragment setInfo(String id, String title, String avater, String groupId) {
        this.id = id;
        this.title = title;
        this.avater = avater;
        this.groupId = groupId;
        return this;
    }

    @Override
    protected int getRes() {
        return R.layout.fragment_room_info;
    }

    @Override
    protected void initView(View view) {
        avatarIv = view.findViewById(R.id.room_info_avatar_iv);
        titleEt = view.findViewById(R.id.room_info_title_et);
        BGViewUtil.loadUserIcon(avater, avatarIv);
        titleEt.setText(title);
        ((TextView) view.findViewById(R.id.room_info_id_tv)).setText("ID: " + id);
        // Each id here needs a matching case in onClick; the fragment is the listener for all
        // four.
        int[] ids = {R.id.room_info_avatar_iv, R.id.room_info_bg_tv, R.id.room_info_admin_tv, R.id.room_info_home_tv};
        for (int i : ids) {
            view.findViewById(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_info_avatar_iv:
                // Opens a gallery limited to one image. The pick comes back to this fragment's
                // onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.room_info_bg_tv:
                OtherActivity.start(getContext(), OtherActivity.Type.SET_BACKGROUD, id);
                break;
            case R.id.room_info_admin_tv:
                OtherActivity.startAdminSet(getContext(), OtherActivity.Type.ADMIN_SET, id, groupId);
                break;
            case R.id.room_info_home_tv:
                OtherActivity.authSendRoomToHome(getContext(), id);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked cover is uploaded at once and shown; it is saved with the title on the
        // right-hand click.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The dialog is hidden inside the upload callback whatever number of URLs comes back.
            showLoadingDialog(getString(R.string.loading_upload_data));
            new CuckooQiniuFileUploadUtils().uploadFileLocalMedia(LiveConstant.IMG_DIR, PictureSelector.obtainMultipleResult(data), fileUrlList -> {
                hideLoadingDialog();
                // Only the first URL is used. An empty list leaves the old cover in place, both on
                // screen and for the save.
                if (fileUrlList.size() > 0) {
                    avater = fileUrlList.get(0);
                    BGViewUtil.loadUserIcon(avater, avatarIv);
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return "房间信息";
    }

    @Override
    public String getRight() {
        return "保存";
    }

    @Override
    public void onRightClick() {
        // The title is trimmed, so one made only of spaces counts as empty and no request is sent.
        String newTitle = titleEt.getText().toString().trim();
        if (newTitle.isEmpty()) {
            showToastMsg(getContext(), "请输入房间标题");
            return;
        }
        // avater still holds the cover from setInfo unless an upload finished before this click.
        Api.saveRoomInfo(id, newTitle, avater, new SaveCallback(this));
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
