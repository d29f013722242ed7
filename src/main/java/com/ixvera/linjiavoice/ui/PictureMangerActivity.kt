/*
 * Shows a user's private photos in a three-column grid and lets the user add photos from the
 * gallery or delete them, refreshing from the server after each change. `initData` reads `toUid`
 * and calls `getPictureData`, which refills `selectList` in place. Adding goes `selectPhoto` →
 * `onActivityResult` → `saveUserData` (file upload) → `toUpLoadImg` (URL submission) → `initData`.
 * Deleting goes adapter callback → `onDeleteImgListener` → delete request → `getPictureData`.
 * `selectList` is shared with the adapter, so every refresh mutates it rather than replacing it.
 */
package com.ixvera.linjiavoice.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvera.linjiavoice.LiveConstant
import com.ixvera.linjiavoice.R
import com.ixvera.linjiavoice.adapter.FullyGridLayoutManager
import com.ixvera.linjiavoice.adapter.recycler.RecyclePrivatePhotoAdapter
import com.ixvera.linjiavoice.api.Api
import com.ixvera.linjiavoice.base.BaseActivity
import com.ixvera.linjiavoice.json.JsonRequestBase
import com.ixvera.linjiavoice.json.JsonRequestGetPrivateImg
import com.ixvera.linjiavoice.json.JsonRequestUser
import com.ixvera.linjiavoice.modle.PrivatePhotoModel
import com.ixvera.linjiavoice.utils.CuckooQiniuFileUploadUtils
import com.ixvera.linjiavoice.utils.GlideEngine
import com.ixvera.linjiavoice.utils.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lzy.okgo.callback.StringCallback
import com.maning.imagebrowserlibrary.utils.StatusBarUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import okhttp3.Call
import okhttp3.Response

class PictureMangerActivity : BaseActivity(), View.OnClickListener, RecyclePrivatePhotoAdapter.DeleteImgListener {

    /**
     * Replaced wholesale by each picker result in `onActivityResult` and then read by
     * `saveUserData`. A cancelled pick leaves the previous selection here.
     */
    var upLoadList: MutableList<LocalMedia> = ArrayList()
    /**
     * The adapter keeps this exact instance, so refreshes clear and refill it. Assigning a new
     * list would leave the grid showing stale data.
     */
    var selectList: MutableList<PrivatePhotoModel> = mutableListOf()
    lateinit var adapter: RecyclePrivatePhotoAdapter

    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        //设置状态栏颜色
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black))
        // The `!!` throws if the launching intent lacks a "toUid" extra. `initData` reads the same
        // extra again.
        toUid = intent.getStringExtra("toUid")!!
        findViewById<TextView>(R.id.add_img_clode_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.right_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.left_back_iv).setOnClickListener(this)
        // Created here so it already exists when `saveUserData` runs, which can only happen after
        // a picker result.
        cuckooQiniuFileUploadUtils = CuckooQiniuFileUploadUtils()
        val layoutManager = FullyGridLayoutManager(
                this, 3, GridLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.prcture_manger_rv).layoutManager = layoutManager
        // The adapter is bound to `selectList` itself. Its positions are the indexes later passed
        // to `onDeleteImgListener`.
        adapter = RecyclePrivatePhotoAdapter(this, selectList, true)
        findViewById<RecyclerView>(R.id.prcture_manger_rv).adapter = adapter
        adapter.setDeleteImgListener(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_picture_manger
    }

    override fun hasTopBar(): Boolean {
        return false
    }


    override fun initView() {
    }

    override fun initPlayerDisplayData() {

    }

    override fun initData() {
        // Also reached after a successful upload in `toUpLoadImg`, so this runs as a full reload.
        toUid = intent.getStringExtra("toUid")!!
        getPictureData()
    }

    private fun getPictureData() {
        Api.getPrivatePhoto(uId, uToken, toUid, object : StringCallback() {
            override fun onSuccess(data: String, call: Call, response: Response) {
                val privatePhotoResult = JsonRequestGetPrivateImg.getJsonObj(data, JsonRequestGetPrivateImg::class.java)
                // Only a code that converts to 1 counts as success. Any other code shows the
                // server message and leaves the grid unchanged.
                if (StringUtils.toInt(privatePhotoResult.code) == 1) {
                    selectList.clear()
                    selectList.addAll(privatePhotoResult.list)
                    adapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showLong(privatePhotoResult.msg)
                }
            }

            // Only delegates to the superclass. The current list stays on screen.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
            }
        })
    }

    override fun getNowContext(): Context {
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both this button and the back arrow just close the screen. Picked photos have
            // already been uploaded at pick time, so leaving has nothing left to save.
            R.id.right_btn -> {
                finish()
            }

            R.id.add_img_clode_tv -> {
                selectPhoto()
            }

            R.id.left_back_iv -> {
                finish()
            }

        }
    }

    lateinit var cuckooQiniuFileUploadUtils: CuckooQiniuFileUploadUtils


    // Uploads the picked images, then submits their URLs
    private fun saveUserData() {
        // The dialog is shown before the empty check, so the early-return branch must hide it
        // itself.
        showLoadingDialog(getString(R.string.loading_upload_data))
        if (upLoadList.size == 0) {
            ToastUtils.showShort("暂无图片可以上传")
            hideLoadingDialog()
            return
        }
        this.cuckooQiniuFileUploadUtils.uploadFileLocalMedia(LiveConstant.IMG_DIR, upLoadList, object : CuckooQiniuFileUploadUtils.CuckooQiniuFileUploadCallback {
            override fun onUploadFileSuccess(fileUrlList: List<String>) {
                // An empty URL list skips the server submission but still hides the dialog. On
                // success the dialog is hidden right after the request is started, before the
                // server replies.
                if (fileUrlList.size > 0) {
                    this@PictureMangerActivity.toUpLoadImg(fileUrlList)
                }
                hideLoadingDialog()
            }

        })
    }

    var toUid: String = ""

    private fun toUpLoadImg(fileUrlList: List<String>) {
        var imgUrlList = ""
        // Joins URLs with commas and no trailing comma. For example, ["a","b","c"] gives "a,b,c"
        // and ["a"] gives "a".
        for (i in 0 until fileUrlList.size) {
            if (i == fileUrlList.size - 1) {
                imgUrlList += (fileUrlList[i])

            } else {
                imgUrlList += (fileUrlList[i] + ",")
            }
        }
        Log.e("toUpLoadImg", imgUrlList)
        Api.upLoadPictureImg(uId, uToken, imgUrlList, object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                hideLoadingDialog()
                val requestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase::class.java)
                // On code 1 the whole list is fetched again through `initData`, so new photos
                // appear with their server ids.
                if (requestBase.code == 1) {
                    if (!TextUtils.isEmpty(requestBase.msg)) {
                        showToastMsg(requestBase.msg)
                    }

                    initData()
                } else {
                    if (!TextUtils.isEmpty(requestBase.msg)) {
                        showToastMsg(requestBase.msg)
                    }
                }
            }

            // A network failure here closes the activity after the toast, unlike `getPictureData`,
            // which keeps it open.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
                hideLoadingDialog()
                showToastMsg(getString(R.string.report_fail))
                finish()
            }
        })
    }

    private fun selectPhoto() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick with the matching request code starts an upload. Other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // This must match the request code passed to forResult in selectPhoto.
                    upLoadList = PictureSelector.obtainMultipleResult(data)
                    saveUserData()
                }
            }
        }
    }

    override fun initSet() {

    }

    override fun onDeleteImgListener(posi: Int) {
        // `posi` must be a valid index into `selectList`. On code 1 the list is refetched instead
        // of removing the item locally. Other codes show a generic delete error.
        Api.delectUserImage(uId, uToken, selectList[posi].id, object : StringCallback() {
            override fun onSuccess(data: String, call: Call, response: Response) {
                val userResult = JsonRequestUser.getJsonObj(data)
                if (userResult.code == 1) {
                    getPictureData()
                } else {
                    showToastMsg(getString(R.string.del_error))
                }
            }
        })
    }
}
