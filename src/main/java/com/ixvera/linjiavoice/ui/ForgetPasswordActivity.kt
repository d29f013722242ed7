/*
 * Lets a user reset their login password with an SMS code. The send-code button checks the phone
 * number, sends the code request and starts a 60-second countdown that keeps the button disabled.
 * The submit button checks the code and password fields in a fixed order, then calls
 * replaceLoginPwd. That method posts to Api.updatePassword behind a loading dialog and closes the
 * screen when the response code is 1. The mobile field is rewritten on every click, and timer is
 * kept so that onDestroy can stop it.
 */
package com.ixvera.linjiavoice.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixvera.linjiavoice.R
import com.ixvera.linjiavoice.api.Api
import com.ixvera.linjiavoice.api.ApiUtils
import com.ixvera.linjiavoice.base.BaseActivity
import com.ixvera.linjiavoice.inter.JsonCallback
import com.ixvera.linjiavoice.json.JsonRequestUserBase
import com.ixvera.linjiavoice.utils.Utils
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import okhttp3.Call
import okhttp3.Response

class ForgetPasswordActivity : BaseActivity() {
    /**
     * Holds the trimmed phone number from the latest send-code or submit click, and each of those
     * clicks overwrites it.
     */
    var mobile = ""
    /**
     * Stays null until a valid number is sent, and each valid send replaces it with a new
     * countdown.
     */
    private var timer: CountDownTimer? = null

    override fun initSet() {
    }
    override fun initPlayerDisplayData() {

    }
    override fun initView() {}

    override fun initData() {}
    override fun getNowContext(): Context {
        return this
    }


    override fun getLayoutRes(): Int {
        return R.layout.activity_forget_password
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this) // 沉浸式状态栏

        // The activity itself is the listener, so all three clicks end up in onClick below.
        findViewById<ImageView>(R.id.left_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)

        // Typing in both password fields stops at 12 characters, and together with the minimum of
        // 6 checked on submit, the accepted length is 6 to 12.
        val filters = InputFilter.LengthFilter(12)
        findViewById<EditText>(R.id.et_new_pwd).filters =   arrayOf(filters)
        findViewById<EditText>(R.id.et_confim_pwd).filters =   arrayOf(filters)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
                R.id.tv_send_code -> {//发送短信
                    // The empty check looks at the untrimmed text, and trimming only happens on
                    // the next line.
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_mobile).text.toString())){
                        showToastMsg("请输入手机号")
                        return
                    }
                    mobile = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                    this.clickSendCode(mobile)
                }
                R.id.left_back_iv -> this.finish()
                R.id.btn_submit -> {//确认
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_mobile).text.toString())){
                        showToastMsg("请输入手机号")
                        return
                    }
                    mobile = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                    val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
                    val newPwd = findViewById<EditText>(R.id.et_new_pwd).text.toString().trim()
                    val confimPwd = findViewById<EditText>(R.id.et_confim_pwd).text.toString().trim()
                    // Each check shows a toast and returns on the first failure, so for example
                    // "abc12" fails the length check before the letter-and-digit check runs.
                    if (code.isEmpty()){
                        ToastUtils.showShort("请输入验证码")
                        return
                    }
                    if (newPwd.isEmpty()){
                        ToastUtils.showShort("请输入密码")
                        return
                    }
                    if (newPwd.length < 6) {
                        ToastUtils.showShort("密码长度不能小于6")
                        return
                    }
                    if(!isLetterDigit(newPwd)) {
                        ToastUtils.showShort("密码必须同时包含字母和数字")
                        return
                    }
                    if (newPwd != confimPwd){
                        ToastUtils.showShort("前后密码输入不一致")
                        return
                    }
                    // Both callbacks in replaceLoginPwd hide this dialog, on success and on error.
                    showLoadingDialog("正在设置...")
                    replaceLoginPwd(mobile,code,newPwd)

                }
        }
    }

    /**
     * Sends the password change and reads the reply with JsonRequestUserBase. The screen closes
     * only when code equals 1.
     */
    private fun replaceLoginPwd(mobile: String,code: String,newPwd: String) {
        Api.updatePassword(mobile,code,newPwd,object : JsonCallback() {
            override fun getContextToJson(): Context {
                return nowContext
            }

            override fun onSuccess(s: String, call: Call, response: Response) {
                super.onSuccess(s, call, response)
                hideLoadingDialog()
                val jsonObj = JsonRequestUserBase.getJsonObj(s)

                if (jsonObj.code == 1) {
                   finish()
                }
                // The server's msg is shown whether or not the change succeeded.
                ToastUtils.showShort(jsonObj.msg)
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                hideLoadingDialog()
            }
        })
    }


    /**
     * Works like replaceLoginPwd but calls Api.updateMoneyPassword. On code 1 it sets result 8848
     * with an empty Intent before finishing, so the caller can tell the change succeeded.
     */
    private fun replaceMoneyPwd(mobile: String,code: String,newPwd: String) {
        Api.updateMoneyPassword(mobile,code,newPwd,object : JsonCallback() {
            override fun getContextToJson(): Context {
                return nowContext
            }

            override fun onSuccess(s: String, call: Call, response: Response) {
                super.onSuccess(s, call, response)
                hideLoadingDialog()
                val jsonObj = JsonRequestUserBase.getJsonObj(s)

                if (jsonObj.code == 1) {
                    intent= Intent()
                    this@ForgetPasswordActivity.setResult(8848, intent)
                   finish()
                }
                ToastUtils.showShort(jsonObj.msg)
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                hideLoadingDialog()
            }
        })
    }

    //验证身份发送验证码
    private fun clickSendCode(mobile: String) {
            // Only a number that passes Utils.isMobile sends the request and starts the countdown.
            // The countdown starts at once and does not wait for the server's reply.
            if (Utils.isMobile(mobile)) {
                this.sendCode(mobile)
                findViewById<TextView>(R.id.tv_send_code).setEnabled(false)
                timer =
                    object : CountDownTimer(60000, 1000) {
                        override fun onTick(l: Long) {
                            // Shows the whole seconds left using integer division, so for example
                            // l = 42500 shows "（42）".
                            findViewById<TextView>(R.id.tv_send_code).setText("（" + l / 1000 + "）")
                        }

                        override fun onFinish() {
                            // Puts the label back and turns the button on again, which is the only
                            // place that does so.
                            findViewById<TextView>(R.id.tv_send_code).setText("发送验证码")
                            findViewById<TextView>(R.id.tv_send_code).setEnabled(true)
                        }
                    }
                timer?.start()
            } else {
                showToastMsg(getString(R.string.mobile_login_mobile_error))
            }
    }

    /**
     * Only the success callback is overridden here, so only a successful reply shows its msg as a
     * toast.
     */
    private fun sendCode(mobile: String) {
        Api.sendCodeByRegister(mobile,object : JsonCallback() {
            override fun getContextToJson(): Context {
                return nowContext
            }

            override fun onSuccess(s: String, call: Call, response: Response) {
                super.onSuccess(s, call, response)

                showToastMsg(ApiUtils.getJsonObj2(s).getString("msg"))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so that onTick and onFinish do not change views after the
        // activity is gone.
        timer?.cancel()
    }
}
