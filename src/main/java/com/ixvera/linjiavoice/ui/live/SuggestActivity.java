/*
 * Runs a feedback screen. The user writes a description of at least ten characters, enters a
 * mobile number, picks one to four images and may choose a cause from a server list. Submitting
 * first validates the form, then fetches an upload token and uploads every picked image to Qiniu
 * storage, collecting each image's URL. Once every image has a URL, it posts the feedback with
 * them. selectList is shared by the grid adapter, the picker and the uploader.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.LiveConstant;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.FullyGridLayoutManager;
import com.ixvera.linjiavoice.adapter.GridImageAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.inter.MenuDialogClick;
import com.ixvera.linjiavoice.json.JsonDoRequestGetOssInfo;
import com.ixvera.linjiavoice.json.JsonRequestBase;
import com.ixvera.linjiavoice.json.JsonRequstGetReportList;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.ReportModel;
import com.ixvera.linjiavoice.utils.GlideEngine;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.ixvera.linjiavoice.utils.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.maning.imagebrowserlibrary.utils.StatusBarUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {

    /**
     * This is the intent extra key for the user the feedback concerns; its value is sent as
     * toUserId.
     */
    public static final String REPORT_USER_ID = "REPORT_USER_ID";
    private EditText editText;
    private TextView selectText;
    private RecyclerView mRvSelectImage;
    private Button btnSubmit;
    private GridImageAdapter adapter;
    /**
     * Holds the cause titles shown in the latest menu; the click callback indexes into this array.
     */
    private String[] items;
    private EditText etPhone;
    private String toUserId;
    private Button rightBtn;
    /**
     * Holds the images chosen in the picker. Each picker result replaces this list, and it drives
     * both the grid and the uploads.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String uploadImgUrl = "";
    /**
     * Fills as uploads finish; submission waits until its size equals selectList's size.
     */
    private List<String> uploadImgUrlList = new ArrayList<>();

    private List<ReportModel> mReportList = new ArrayList<>();
    /**
     * Holds the index of the chosen cause in mReportList, or -1 while none is chosen.
     */
    private int selectType = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_suggest;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected Context getNowContext() {
        return SuggestActivity.this;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(SuggestActivity.this);
        editText = (EditText) findViewById(R.id.edit_text);
        selectText = (TextView) findViewById(R.id.select_text);
        mRvSelectImage = (RecyclerView) findViewById(R.id.rv_select_pic);
        etPhone = (EditText) findViewById(R.id.et_phone);
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initSet() {
        setOnclickListener(new int[]{R.id.inform_cause});
        getTopBar().setTitle("意见反馈");
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        // The grid has three columns. setSelectMax(4) matches maxSelectNum(4) in the picker, so
        // both limit the choice to four images.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, 1, false);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(4);
        mRvSelectImage.setAdapter(adapter);
        mRvSelectImage.setLayoutManager(manager);
    }

    @Override
    protected void initData() {
        // This is null when the activity is started without REPORT_USER_ID, and it is sent as is.
        toUserId = getIntent().getStringExtra(REPORT_USER_ID);

        // The list is loaded once; until it arrives, the cause menu opens empty.
        requestGetReportList();
    }

    /**
     * Handles the left button, the cause row registered in initSet and the submit button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            case R.id.inform_cause:
                doSelectCause();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    private void requestGetReportList() {
        Api.doGetReportList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequstGetReportList jsonRequstGetReportList = JsonRequstGetReportList.getJsonObj(s, JsonRequstGetReportList.class);
                // Any other code leaves the list empty, and no message is shown.
                if (jsonRequstGetReportList.getCode() == 1) {
                    mReportList.addAll(jsonRequstGetReportList.getList());
                }
            }
        });
    }

    private void doSubmit() {
        String desc = editText.getText().toString();
        String phone = etPhone.getText().toString();

        // Checks run in order and stop at the first failure: empty description, then length, then
        // phone, then format, then images.
        if (TextUtils.isEmpty(desc)) {
            showToastMsg("请填写意见描述");
            return;
        }
        // length counts UTF-16 chars, so nine characters are rejected and ten pass, whether they
        // are Latin or Chinese.
        if (desc.length() < 10) {
            showToastMsg("字数不能小于10");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToastMsg("请填写联系方式");
            return;
        }

        if (!Utils.isMobile(phone)) {
            showToastMsg("手机号码格式有误");
            return;
        }

        // files is built only to count the picked images; at least one is required.
        List<File> files = new ArrayList<>();
        for (LocalMedia localMedia : selectList) {
            files.add(new File(localMedia.getRealPath()));
        }
        if (files.size() == 0) {
            showToastMsg("请上传图片");
            return;
        }
        if (selectList.size() > 0) {
            getUploadOssSign();
        } else {
            doSubmitSuggest();
        }
    }

    /**
     * Sends the form with uploadImgUrlList as it stands. The page closes after any reply, success
     * or error, so the form is never resubmitted from this screen.
     */
    private void doSubmitSuggest() {
        showLoadingDialog(getString(R.string.loading_now_submit_data));
        Api.doSuggest(uId, uToken, toUserId, etPhone.getText().toString().trim(), editText.getText().toString().trim(), uploadImgUrlList, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestBase jsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase.class);
                if (jsonRequestBase.getCode() == 1) {
                    showToastMsg("提交成功");
                } else {
                    showToastMsg(jsonRequestBase.getMsg());
                }
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideLoadingDialog();
                showToastMsg(getString(R.string.report_fail));
                finish();
            }
        });
    }

    /**
     * Fetches the upload token and domain. The code field is parsed with StringUtils.toInt, and
     * only code 1 starts the uploads; any other code ends the wait with a failure toast.
     */
    private void getUploadOssSign() {
        // This dialog stays up through all the uploads. It is hidden on a failure or by the submit
        // reply.
        showLoadingDialog(getString(R.string.loading_upload_info));
        Api.doRequestGetOSSInfo(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                JsonDoRequestGetOssInfo ossInfo = JsonDoRequestGetOssInfo.getJsonObj(json, JsonDoRequestGetOssInfo.class);
                if (StringUtils.toInt(ossInfo.getCode()) == 1) {
                    uploadImgAndVideo(ossInfo);
                } else {
                    hideLoadingDialog();
                    showToastMsg(getString(R.string.report_fail));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Only the dialog is closed here; unlike the code-check branch, no failure toast
                // is shown.
                super.onError(call, response, e);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Starts every upload at once with one token. They finish in any order, so URLs land in
     * uploadImgUrlList in completion order, not picking order. fileType is always 0.
     */
    private void uploadImgAndVideo(JsonDoRequestGetOssInfo ossInfo) {
        for (int i = 0; i < selectList.size(); i++) {
            uploadImg(ossInfo, new File(selectList.get(i).getRealPath()), 0);
        }

    }

    private void uploadImg(JsonDoRequestGetOssInfo data, File file, int fileType) {
        // The object key joins the fixed directory, the current time in milliseconds, an
        // underscore and the file name. The public URL below is built from the same key.
        String upkey = LiveConstant.VIDEO_COVER_IMG_DIR + System.currentTimeMillis() + "_" + file.getName();
        String token = data.getToken();
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(file, upkey, token,
            new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // A failed upload closes the page as a failed submit does, so no URL of a
                    // missing file is sent.
                    if (!info.isOK()) {
                        hideLoadingDialog();
                        showToastMsg(getString(R.string.report_fail));
                        finish();
                        return;
                    }
                    if (fileType == 0) {
                        // The URL is the domain from the token reply, a slash and the key.
                        uploadImgUrl = data.getDomain() + "/" + upkey;
                        uploadImgUrlList.add(uploadImgUrl);
                        // Waits for the last upload: with three images, the third success makes
                        // the sizes 3 and 3, and only then does it submit.
                        if (uploadImgUrlList.size() != selectList.size()) return;
                        doSubmitSuggest();
                    }
                }
            }, null);
    }

    private void doSelectCause() {
        // Titles are rebuilt from mReportList on each opening, so a list that arrived late still
        // shows.
        List<String> titleList = new ArrayList<>();
        for (ReportModel model : mReportList) {
            titleList.add(model.getTitle());
        }

        // toArray fills the presized array in list order, so a menu position is also an index into
        // mReportList.
        items = new String[titleList.size()];
        items = titleList.toArray(items);


        showMenuDialog(items, new MenuDialogClick() {
            @Override
            public void OnMenuItemClick(DialogInterface dialog, int which) {
                // which indexes both items and mReportList, because the titles were copied in
                // order.
                selectText.setText(items[which]);
                // Once a cause is chosen, the arrow next to the row is hidden.
                hideView(R.id.inform_right_img);
                selectType = which;

            }
        });
    }


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The request code must match the check in onActivityResult. The current selection is
            // passed in so it shows as already picked.
            PictureSelector.create(SuggestActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4)
                .selectionMedia(selectList)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                Log.i("图片-----》", localMedia.getPath());
            }

            // selectList now refers to a new list, so the adapter must be handed it again;
            // notifying alone would keep the old one.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

}
