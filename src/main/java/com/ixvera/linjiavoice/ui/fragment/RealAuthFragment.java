/*
 * Collects a name, an id number and a phone number for real-name verification and passes them on
 * to the next step. One TextWatcher, shared by the three EditTexts, recolors the go_auth button
 * and makes it clickable only when every field holds non-blank text. A click on the button runs
 * sendAuth, which hands the values to OtherActivity.authSendImg. A separate path picks one cropped
 * image through PictureSelector, shows it in iv_hand and uploads it at once through
 * CuckooQiniuFileUploadUtils while a loading dialog is shown.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixvera.linjiavoice.LiveConstant;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.helper.ImageUtil;
import com.ixvera.linjiavoice.ui.live.OtherActivity;
import com.ixvera.linjiavoice.utils.CuckooQiniuFileUploadUtils;
import com.ixvera.linjiavoice.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RealAuthFragment extends BaseFragment {

    @BindView(R.id.ed_name)
    EditText name;
    @BindView(R.id.ed_id)
    EditText id;
    @BindView(R.id.et_phone)
    EditText phone;
    @BindView(R.id.go_auth)
    TextView go_auth;
    @BindView(R.id.iv_bg_hand_card)
    ImageView iv_hand;
    /**
     * Cropped image file set in onActivityResult. It stays null until a pick succeeds, and
     * saveUserData skips the upload while it is null.
     */
    private File headImgFile;
    /**
     * Created in initView, so it can only be used after the view has been set up.
     */
    private CuckooQiniuFileUploadUtils cuckooQiniuFileUploadUtils;

    @Override
    protected int getRes() {
        return R.layout.real_auth_fragment;
    }

    @Override
    protected void initView(View view) {
        cuckooQiniuFileUploadUtils = new CuckooQiniuFileUploadUtils();
        // A single watcher instance is attached to all three fields. Whichever field changes,
        // afterTextChanged rechecks all three rather than only the edited one.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a field that holds only spaces count as empty, so text such as "
                // " keeps the button gray and unclickable.
                if (TextUtils.isEmpty(name.getText().toString().trim()) || TextUtils.isEmpty(id.getText().toString().trim()) ||
                        TextUtils.isEmpty(phone.getText().toString().trim())) {
                    go_auth.setBackgroundResource(R.drawable.shape_bt_gray);
                    go_auth.setClickable(false);
                } else {
                    go_auth.setBackgroundResource(R.drawable.shape_bt_main);
                    go_auth.setClickable(true);
                }
            }
        };
        name.addTextChangedListener(textWatcher);
        id.addTextChangedListener(textWatcher);
        phone.addTextChangedListener(textWatcher);
        go_auth.setOnClickListener(v -> sendAuth());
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

    private void sendAuth() {
        // Rechecks the fields before passing them on. This check tests the raw text, while the
        // watcher tests trimmed text. Name and id are trimmed when passed, and phone is passed as
        // typed.
        if (TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(id.getText().toString())
                || TextUtils.isEmpty(phone.getText().toString())) {
            return;
        }
        OtherActivity.authSendImg(getActivity(), name.getText().toString().trim(), id.getText().toString().trim(), phone.getText().toString());

    }

    @Override
    public String getTitle() {
        return "\u5b9e\u540d\u8ba4\u8bc1";
    }

    /**
     * The request code must match the check in onActivityResult.
     */
    private void doSelectImage() {
        // Opens the gallery for a single image with free-form cropping, so the result carries a
        // cut path for onActivityResult to read.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

                .maxSelectNum(1)
                .enableCrop(true)//开启裁剪功能
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)//裁剪框拖动
                .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves headImgFile and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first entry is read, since maxSelectNum(1) allows one image. getCutPath
                // is used because cropping was enabled.
                headImgFile = new File(images.get(0).getCutPath());
                // The preview is decoded from the cropped file before the upload starts, so the
                // image shows whatever the upload outcome is.
                iv_hand.setImageBitmap(ImageUtil.getBitmapByPath(headImgFile.getAbsolutePath()));
                // The upload starts right after each successful pick, with no separate confirm
                // step.
                saveUserData();
            }
        }
    }

    /**
     * Sends headImgFile to LiveConstant.IMG_DIR as a one-element list. The callback receives the
     * list of uploaded results.
     */
    private void saveUserData() {
        showLoadingDialog(getString(R.string.loading_upload_data));
        if (null != headImgFile) {
            List<File> list = new ArrayList<>();
            list.add(headImgFile);
            // Every result dismisses the loading dialog. An empty result is an upload failure.
            cuckooQiniuFileUploadUtils.uploadFile(LiveConstant.IMG_DIR, list, uploadImages -> {
                hideLoadingDialog();
                if (uploadImages.size() == 0) {
                    // Only failure is reported here. On success the returned result is not stored
                    // by this fragment.
                    showToastMsg(getActivity(), "\u5934\u50cf\u4e0a\u4f20\u5931\u8d25\uff01");
                }
            });
        }
    }

}
