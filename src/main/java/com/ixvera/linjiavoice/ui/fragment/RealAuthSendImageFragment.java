/*
 * Second step of verification: collects three identity photos, uploads them, and submits them with
 * the name, id and phone taken from the host activity's intent. Each of the three add areas sets
 * selectCardNum before opening the picker, and onActivityResult uses that number to decide which
 * path field and preview receive the image. A go_auth click requires all three paths to point to
 * existing files. getUploadOssSign then uploads the files in slot order, and sendAuth posts the
 * returned values by position. A successful server reply starts MainActivityNewActivity in a fresh
 * task.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.LiveConstant;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.json.JsonRequest;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;
import com.ixvera.linjiavoice.utils.CuckooQiniuFileUploadUtils;
import com.ixvera.linjiavoice.utils.FileUtil;
import com.ixvera.linjiavoice.utils.GlideEngine;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RealAuthSendImageFragment extends BaseFragment {

    @BindView(R.id.iv_id_card_1)
    ImageView iv_id_card_1;
    @BindView(R.id.iv_id_card_2)
    ImageView iv_id_card_2;
    @BindView(R.id.iv_add_id_card_3)
    ImageView iv_id_card_3;
    /**
     * Local file paths for slots 1, 2 and 3. Each one stays null until a picked image passes the
     * size check.
     */
    private String idCardIdImgFile1;
    private String idCardIdImgFile2;
    private String idCardIdImgFile3;
    private CuckooQiniuFileUploadUtils cuckooQiniuFileUploadUtils;

    /**
     * Slot that the next picker result fills. onClick sets it just before opening the gallery, and
     * onActivityResult reads it. Any value other than 1 or 2 falls through to slot 3.
     */
    private int selectCardNum = 1;

    /**
     * Filled in initView from the intent extras named name, id and phone. getStringExtra gives
     * null when an extra is absent.
     */
    private String name;
    private String id;
    private String phone;


    @Override
    protected int getRes() {
        return R.layout.real_auth_send_image_fragment;
    }

    @Override
    protected void initView(View view) {
        // Reads the host activity's intent, so the fragment must be attached to an activity whose
        // intent carries these extras.
        Intent i = getActivity().getIntent();
        name = i.getStringExtra("name");
        id = i.getStringExtra("id");
        phone = i.getStringExtra("phone");
        cuckooQiniuFileUploadUtils = new CuckooQiniuFileUploadUtils();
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

    @Override
    @OnClick({R.id.rl_add_id_card_1, R.id.rl_add_id_card_2, R.id.rl_add_id_card_3, R.id.go_auth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_id_card_1:
                selectCardNum = 1;
                clickSelectIdCardImg();
                break;
            case R.id.rl_add_id_card_2:
                selectCardNum = 2;
                clickSelectIdCardImg();
                break;
            case R.id.rl_add_id_card_3:
                selectCardNum = 3;
                clickSelectIdCardImg();
                break;
            case R.id.go_auth:
                // Checks run in slot order and stop at the first failure, so the user sees one
                // toast at a time. A path that was picked earlier but has since been removed from
                // disk also fails here.
                if (null == idCardIdImgFile1 || !new File(idCardIdImgFile1).exists()) {
                    showToastMsg(getActivity(), getString(R.string.edit_auth_tips_id_card_1));
                    return;
                }
                if (null == idCardIdImgFile2 || !new File(idCardIdImgFile2).exists()) {
                    showToastMsg(getActivity(), getString(R.string.edit_auth_tips_id_card_2));
                    return;
                }
                if (null == idCardIdImgFile3 || !new File(idCardIdImgFile3).exists()) {
                    showToastMsg(getActivity(), "\u8bf7\u4e0a\u4f20\u624b\u6301\u8eab\u4efd\u8bc1\u7167");
                    return;
                }
                getUploadOssSign();
                break;

            default:
                break;
        }
    }

    @Override
    public String getTitle() {
        return "\u8eab\u4efd\u8bc1\u9a8c\u8bc1";
    }

    private void clickSelectIdCardImg() {
        // The request code must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Uploads the three files in slot order 1, 2, 3. sendAuth relies on this order when it reads
     * indexes 0, 1 and 2 of the result.
     */
    private void getUploadOssSign() {
        showLoadingDialog(getString(R.string.loading_upload_info));

        List<File> imgFiles = new ArrayList<>();
        imgFiles.add(new File(idCardIdImgFile1));
        imgFiles.add(new File(idCardIdImgFile2));
        imgFiles.add(new File(idCardIdImgFile3));
        cuckooQiniuFileUploadUtils.uploadFile(LiveConstant.IMG_DIR, imgFiles, uploadImages -> {
            // A non-empty result goes on to sendAuth. An empty result only hides the dialog and
            // shows no message.
            if (uploadImages.size() != 0) {
                hideLoadingDialog();
                sendAuth(uploadImages);
            } else {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves every slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Checks that the list is not empty before reading its first entry.
                if (images.size() > 0) {
                    // The bitmap is decoded before the size check, so it is built even when the
                    // file is then rejected.
                    Bitmap bitmap = BitmapFactory.decodeFile(cuckooQiniuFileUploadUtils.getFileUrl(images.get(0)));
                    // selectCardNum picks the slot. For example, after a tap on rl_add_id_card_2
                    // it is 2, so the path goes into idCardIdImgFile2 and the preview into
                    // iv_id_card_2.
                    if (selectCardNum == 1) {
                        // A rejected file leaves the slot's earlier path and preview in place.
                        if (isCanshow(cuckooQiniuFileUploadUtils.getFileUrl(images.get(0)))) {
                            idCardIdImgFile1 = cuckooQiniuFileUploadUtils.getFileUrl(images.get(0));
                            iv_id_card_1.setImageBitmap(bitmap);
                            iv_id_card_1.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShort("\u6587\u4ef6\u5927\u5c0f\u8d85\u8fc76M\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        }

                    } else if (selectCardNum == 2) {
                        if (isCanshow(cuckooQiniuFileUploadUtils.getFileUrl(images.get(0)))) {
                            idCardIdImgFile2 = cuckooQiniuFileUploadUtils.getFileUrl(images.get(0));
                            iv_id_card_2.setImageBitmap(bitmap);
                            iv_id_card_2.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShort("\u6587\u4ef6\u5927\u5c0f\u8d85\u8fc76M\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        }

                    } else {
                        if (isCanshow(cuckooQiniuFileUploadUtils.getFileUrl(images.get(0)))) {
                            idCardIdImgFile3 = cuckooQiniuFileUploadUtils.getFileUrl(images.get(0));
                            iv_id_card_3.setImageBitmap(bitmap);
                            iv_id_card_3.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShort("\u6587\u4ef6\u5927\u5c0f\u8d85\u8fc76M\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        }

                    }
                }

            }
        }

    }

    // 6 MB upper limit for an uploaded photo
    private boolean isCanshow(String url) {
        // 6291456 is 6 × 1024 × 1024 bytes. The comparison is inclusive, so a file of exactly that
        // size passes and one byte more is rejected.
        return FileUtil.getFileSize(url) <= 6291456L;
    }

    private void sendAuth(List<String> uploadImages) {
        // Uploaded values are passed by position: index 0 for slot 1, index 1 for slot 2 and index
        // 2 for slot 3.
        Api.sendAuthInfo(name, id, phone, uploadImages.get(0), uploadImages.get(1), uploadImages.get(2), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getActivity();
            }

            @Override
            public void onSuccess(String data, Call call, Response response) {
                JsonRequest obj = JsonRequest.getJsonObj(data);
                // Code 1 is treated as success. Any other code shows the server's message and
                // leaves the user on this page.
                if (obj.getCode() == 1) {
                    showToastMsg(getContext(), "\u63d0\u4ea4\u8ba4\u8bc1\u4fe1\u606f\u6210\u529f");
                    Intent intent = new Intent(getContext(), MainActivityNewActivity.class);
                    // CLEAR_TASK together with NEW_TASK replaces the existing activity stack, so
                    // Back on the main screen does not return to the verification pages. The
                    // current activity is also finished after the start.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();
                } else {
                    showToastMsg(getContext(), "\u63d0\u4ea4\u8ba4\u8bc1\u4fe1\u606f:" + obj.getMsg());
                }
            }
        });
    }

}
