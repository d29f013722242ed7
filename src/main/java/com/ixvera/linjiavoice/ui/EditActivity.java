/*
 * Keeps imgList as the single list the grid's RedactAdapter shows, and only initData rebuilds it
 * from the server's photo list. Every change makes the same round trip: a tap on the add slot
 * opens the picker and onActivityResult uploads and saves the picks, or deleteImg removes one
 * photo. On success initData fetches the list again, so the grid is never changed locally.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.LiveConstant;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.json.JsonRequestBase;
import com.ixvera.linjiavoice.json.JsonRequestGetPrivateImg;
import com.ixvera.linjiavoice.modle.PrivatePhotoModel;
import com.ixvera.linjiavoice.modle.UserImgModel;
import com.ixvera.linjiavoice.rests.adapter.RedactAdapter;
import com.ixvera.linjiavoice.utils.CuckooQiniuFileUploadUtils;
import com.ixvera.linjiavoice.utils.GlideEngine;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Edits the user's photo wall: up to six photos in a grid, followed by an add slot (id "0") while
 * there is room. The add slot opens the picker; picked photos are uploaded and saved, and the delete
 * button removes a photo. The grid is fetched again after every change.
 */
public class EditActivity extends BaseActivity {

    /**
     * Caps the wall; it decides both whether the add slot is appended and how many photos the
     * picker allows.
     */
    private static final int MAX_IMG = 6;
    /**
     * Shared with the adapter by reference, so initData clears and refills it in place and then
     * notifies the adapter.
     */
    private List<UserImgModel> imgList = new ArrayList<>();
    private RedactAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.edit_img_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RedactAdapter(this, imgList);
        // The adapter tells the two child views apart by id: the image (the add slot when its id is
        // 0) and the delete button.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            UserImgModel item = imgList.get(position);
            if (view.getId() == R.id.redact_imgbtn) {
                deleteImg(item.getId());
            } else if (StringUtils.toInt(item.getId()) == 0) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(MAX_IMG - position)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Api.getPrivatePhoto(uId, uToken, uId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestGetPrivateImg result = JsonRequestGetPrivateImg.getJsonObj(s, JsonRequestGetPrivateImg.class);
                // On a failed code the old list and grid stay as they were.
                if (StringUtils.toInt(result.getCode()) != 1) {
                    showToastMsg(result.getMsg());
                    return;
                }
                imgList.clear();
                for (PrivatePhotoModel photo : result.getList()) {
                    UserImgModel img = new UserImgModel();
                    img.id = photo.getId();
                    img.img = photo.getImg();
                    imgList.add(img);
                }
                // With 6 or more photos from the server no add slot is appended, so the picker
                // cannot be opened.
                if (imgList.size() < MAX_IMG) {
                    UserImgModel add = new UserImgModel();
                    add.id = "0";
                    imgList.add(add);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle("编辑资料");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            showLoadingDialog(getString(R.string.loading_upload_data));
            new CuckooQiniuFileUploadUtils().uploadFileLocalMedia(LiveConstant.IMG_DIR, PictureSelector.obtainMultipleResult(data), fileUrlList -> {
                // An empty result means no file was uploaded, so nothing is saved and the failure
                // toast shows.
                if (fileUrlList.size() == 0) {
                    hideLoadingDialog();
                    showToastMsg(getString(R.string.report_fail));
                    return;
                }
                // All uploaded addresses go in one request as a comma-joined string, for example
                // "a.jpg,b.jpg".
                Api.upLoadPictureImg(uId, uToken, TextUtils.join(",", fileUrlList), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideLoadingDialog();
                        String msg = JsonRequestBase.getJsonObj(s, JsonRequestBase.class).getMsg();
                        // The server's message is shown only when there is one; the list is
                        // fetched again whatever the code.
                        if (!TextUtils.isEmpty(msg)) {
                            showToastMsg(msg);
                        }
                        initData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        hideLoadingDialog();
                        showToastMsg(getString(R.string.report_fail));
                    }
                });
            });
        }
    }

    private void deleteImg(String id) {
        Api.delectUserImage(uId, uToken, id, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only code 1 refreshes the grid; any other code leaves it unchanged and shows the
                // delete error.
                if (JsonRequestBase.getJsonObj(s, JsonRequestBase.class).getCode() == 1) {
                    initData();
                } else {
                    showToastMsg(getString(R.string.del_error));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The top bar's back button is the only click handled here.
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected Context getNowContext() {
        return this;
    }
}
