/*
 * Registration screen that collects a phone number, SMS code, password with confirmation and a
 * terms-agreement tick, then creates the account. Every click is routed through onClick: sending a
 * code starts a sixty-second countdown, and registering runs the local checks, reads install
 * parameters from OpenInstall, and then submits. Depending on the server reply, the user is either
 * logged in or sent to a profile-completion screen. The agreement flag and the countdown timer are
 * the only state shared between clicks, and the timer is cancelled when the activity is destroyed.
 */
package com.ixvera.linjiavoice.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.ixvera.linjiavoice.R
import com.ixvera.linjiavoice.api.Api
import com.ixvera.linjiavoice.api.ApiUtils
import com.ixvera.linjiavoice.base.BaseActivity
import com.ixvera.linjiavoice.inter.JsonCallback
import com.ixvera.linjiavoice.json.JsonRequestUserBase
import com.ixvera.linjiavoice.modle.CuckooOpenInstallModel
import com.ixvera.linjiavoice.ui.common.LoginUtils
import com.ixvera.linjiavoice.utils.Utils
import com.blankj.utilcode.util.ToastUtils
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.activity_bogo_regeist.*
import okhttp3.Call
import okhttp3.Response

class BogoRegeistActivity : BaseActivity() {
    /**
     * Kept as a field so onDestroy can cancel it; a new timer replaces it after each successful
     * code request.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        // Passing this works because BaseActivity acts as the click listener, so all five views
        // end up in onClick below.
        btn_regeist.setOnClickListener(this)
        tv_send_code.setOnClickListener(this)
        iv_choose.setOnClickListener(this)
        terms_of_service.setOnClickListener(this)
        terms_of_service_private.setOnClickListener(this)
    }

    override fun initSet() {
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_bogo_regeist
    }

    override fun getNowContext(): Context {
        return this
    }

    override fun initPlayerDisplayData() {
    }
    /**
     * Agreement state; it starts false, so the user must tap the tick once before registration is
     * allowed.
     */
    private var isChoose:Boolean = false
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_send_code -> {
                clickSendCode()
            }
            R.id.btn_regeist -> {
                onRegeistClick()
            }
            R.id.iv_choose->{

                // The image is chosen from the old value, before the flip below, so it shows the
                // new state.
                if(!isChoose){
                    iv_choose.setImageResource(R.mipmap.icon_xuan_ok)
                }else{
                    iv_choose.setImageResource(R.mipmap.icon_choose_wu)
                }
                isChoose = !isChoose
            }
            R.id.terms_of_service->{
                WebViewActivity.openH5Activity(this, false, "用户协议", "http://voice.example/note1.html")
            }
            R.id.terms_of_service_private->{
                WebViewActivity.openH5Activity(this, false, "隐私协议", "http://voice.example/note.html")
            }
        }
    }

    private fun clickSendCode() {
        // The untrimmed text is checked here, unlike onRegeistClick, which trims every field.
        if (Utils.isMobile(et_mobile.text.toString())) {
            sendCode(et_mobile.text.toString())
        } else {
            ToastUtils.showShort("手机号格式不正确")
        }
    }

    private fun sendCode(mobile: String) {
        if (mobile.isEmpty()) {
            ToastUtils.showShort("手机号为空")
            return
        }
        Api.sendCodeByRegister(mobile, object : JsonCallback() {
            override fun getContextToJson(): Context {
                return getNowContext()
            }

            override fun onSuccess(s: String, call: Call, response: Response) {
                super.onSuccess(s, call, response)
                // Shows the server's msg field from the parsed reply.
                showToastMsg(ApiUtils.getJsonObj2(s).getString("msg"))

                // Disabled so no second code can be requested until onFinish re-enables it.
                tv_send_code.isEnabled = false
                // Runs 60000 ms with a tick every 1000 ms; onTick gets the remaining milliseconds,
                // so 59000 displays as （59）.
                timer = object : CountDownTimer(60000, 1000) {
                    override fun onTick(l: Long) {
                        tv_send_code.text = "（" + l / 1000 + "）"
                    }

                    override fun onFinish() {
                        tv_send_code.text = "发送验证码"
                        tv_send_code.isEnabled = true
                    }
                }
                timer?.start()
            }
        })
    }

    class ClickListener {
    }

    /**
     * 注册
     */
    fun onRegeistClick() {
        // Trimming means input made only of spaces counts as empty in the checks below.
        val mobile = et_mobile.text.toString().trim()
        val code = et_code.text.toString().trim()
        val pwd = et_input_pwd.text.toString().trim()
        val confim_pwd = et_confim_pwd.text.toString().trim()
        // Checks run in a fixed order and stop at the first failure, so only one message is shown
        // per tap.
        if (mobile.isEmpty()) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        if (pwd.isEmpty()) {
            ToastUtils.showShort("请输入密码")
            return
        }

        if(pwd.length<6){
            ToastUtils.showShort("密码长度不能小于6")
            return
        }

        if(!isLetterDigit(pwd)){
            ToastUtils.showShort("密码必须同时包含字母和数字")
            return
        }
        if (confim_pwd.isEmpty()) {
            ToastUtils.showShort("请输入确认密码")
            return
        }
        // Both sides are trimmed, so differences only in outer spaces are not reported.
        if (confim_pwd!=pwd) {
            ToastUtils.showShort("前后密码输入不一致")
            return
        }

        if(!isChoose){
            ToastUtils.showShort("请阅读并同意隐私条款")
            return
        }
        // The dialog is hidden only in the registration callbacks further down.
        showLoadingDialog(getString(R.string.loading_login))
        // Install parameters are fetched on every registration attempt to obtain an invite code
        // and agent.
        OpenInstall.getInstall(object : AppInstallAdapter() {
            override fun onInstall(appData: AppData) {
                //获取自定义数据
                val data: String = appData.data
                // Both default to empty; inviteCode takes the model's value as is, while agent is
                // replaced only when the model's value is non-empty.
                var inviteCode: String? = ""
                var agent: String? = ""
                if (!TextUtils.isEmpty(data)) {
                    val model = JSON.parseObject(data,
                            CuckooOpenInstallModel::class.java)
                    inviteCode = model.invite_code
                    if (!TextUtils.isEmpty(model.agent)) {
                        agent = model.agent
                    }
                }
                // The confirmation password is sent; it equals pwd because of the earlier check.
                Api.doRegeistForPwd(mobile, code, confim_pwd, inviteCode, agent, Utils.getUniquePsuedoID(), object : JsonCallback() {
                    override fun getContextToJson(): Context {
                        return getNowContext()
                    }

                    override fun onSuccess(result: String?, call: Call?, response: Response?) {
                        super.onSuccess(result, call, response)
                        hideLoadingDialog()
                        val jsonObj = JsonRequestUserBase.getJsonObj(result)
                        // Only code 1 leads to navigation; any other code just shows the message
                        // below.
                        when (jsonObj.code) {
                            1 -> {
                                // A value of 1 logs the user in directly; otherwise the user data
                                // goes to the completion screen, and this activity closes.
                                if (jsonObj.data.is_reg_perfect==1) {
                                    LoginUtils.doLogin(getNowContext(), true, jsonObj.data)
                                } else {// 未完善
                                    val intent = Intent(getNowContext(), PerfectRegisterInfoNewActivity::class.java)
                                    intent.putExtra("USER_LOGIN_INFO", jsonObj.data)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                        // Runs for every reply, including success, so the server message is always
                        // shown.
                        ToastUtils.showShort(jsonObj.msg)
                    }

                    override fun onError(call: Call?, response: Response?, e: java.lang.Exception?) {
                        super.onError(call, response, e)
                        // Without this, a failed request would leave the loading dialog on screen.
                        hideLoadingDialog()
                    }
                })
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update views after the activity is gone.
        timer?.cancel()
    }
}
