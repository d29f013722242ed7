/*
 * Screen for changing a password after SMS verification, in one of two modes picked by the
 * "password" extra. "loginPsd" changes the login password for the masked, fixed mobile passed in.
 * Any other value resets a 6-digit numeric payment password for a mobile the user types. onCreate
 * sets up fields per mode. onClick either starts a 60-second code countdown or validates the form
 * and calls one of the two update requests. Each request closes the loading dialog in its
 * callbacks and finishes the screen when the response code is 1.
 */
package com.ixvera.linjiavoice.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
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

class SetPasswordActivity : BaseActivity() {
    var mobile: String=""
    /**
     * Mode flag, compared against "loginPsd" in onCreate and onClick; every other value, including
     * empty, follows the payment-password path.
     */
    var padType: String=""
    /**
     * Holds the running code countdown so onDestroy can cancel it.
     */
    private var timer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The !! means a launch without the "mobile" or "password" extra throws here rather than
        // later.
        mobile= intent.getStringExtra("mobile")!!
        padType= intent.getStringExtra("password")!!
        findViewById<ImageView>(R.id.left_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
        if ("loginPsd" == padType) {
            // The mask keeps the first 3 and the characters from index 7 on, so the mobile must be
            // at least 7 long; e.g. "13812345678" shows as "138****5678".
            findViewById<EditText>(R.id.et_mobile).setText(mobile.substring(0,3)+"****"+mobile.substring(7, mobile.length))
            findViewById<EditText>(R.id.et_mobile).isEnabled=false
            // Login passwords are capped at 12 characters here; the minimum of 6 is checked only
            // on submit.
            findViewById<EditText>(R.id.et_new_pwd).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
            findViewById<EditText>(R.id.et_confim_pwd).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
        } else {
            findViewById<EditText>(R.id.et_mobile).isEnabled=true
            // Payment passwords are digits only and capped at 6 by the filters below.
            findViewById<EditText>(R.id.et_new_pwd).inputType = InputType.TYPE_CLASS_NUMBER
            findViewById<EditText>(R.id.et_confim_pwd).inputType = InputType.TYPE_CLASS_NUMBER
            findViewById<EditText>(R.id.et_new_pwd).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            findViewById<EditText>(R.id.et_confim_pwd).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        }
    }

    override fun initSet() {

    }

    override fun initData() {

    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_set_password
    }

    override fun initView() {

    }

    override fun initPlayerDisplayData() {}

    override fun getNowContext(): Context {
        return this
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.left_back_iv -> finish()
            // In login mode the code goes to the mobile from the intent, not the masked text in
            // the field.
            R.id.tv_send_code -> if ("loginPsd" == padType) {
                clickSendCode(mobile)
            } else {
                clickSendCode(  findViewById<EditText>(R.id.et_mobile).text.toString().trim())
            }
            R.id.btn_submit -> {
                val code= findViewById<EditText>(R.id.et_code).text.toString().trim()
                val newPwd= findViewById<EditText>(R.id.et_new_pwd).text.toString().trim()
                val confirmPwd=  findViewById<EditText>(R.id.et_confim_pwd).text.toString().trim()
                // Checks run in order (code, password, login-only strength, match, mobile) and
                // stop at the first failure with a toast.
                if (code.isEmpty()) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                if (newPwd.isEmpty()) {
                    ToastUtils.showShort("请输入密码")
                    return
                }
                if ("loginPsd" == padType) {
                    if (newPwd.length < 6) {
                        ToastUtils.showShort("密码长度不能小于6")
                        return
                    }
                    if (!isLetterDigit(newPwd)) {
                        ToastUtils.showShort("密码必须同时包含字母和数字")
                        return
                    }

                }
                // Comparison is on trimmed text, so leading or trailing spaces never cause a
                // mismatch.
                if (newPwd != confirmPwd) {
                    ToastUtils.showShort("前后密码输入不一致")
                    return
                }
                if ("loginPsd" == padType) {
                    if (mobile.isEmpty()) {
                        ToastUtils.showShort("暂无手机号")
                        return
                    }
                    // The dialog shown here is hidden only by the success or error callback of the
                    // request.
                    showLoadingDialog("正在修改...")
                    replaceLoginPwd(mobile, code, newPwd)
                } else {
                    // The payment path reads the phone from the editable field at submit time, so
                    // it may differ from the number the code was sent to.
                    val phone=  findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                    if (phone.isEmpty()) {
                        ToastUtils.showShort("暂无手机号")
                        return;
                    }
                    showLoadingDialog("正在修改...")
                    replaceMoneyPwd(phone, code, newPwd)
                }

            }
        }
    }

    //登录密码修改
    private fun replaceLoginPwd(mobile: String, code: String, newPwd: String) {
        Api.updatePassword(
            mobile,
            code,
            newPwd,
            object : JsonCallback() {
                override fun getContextToJson(): Context {
                    return this@SetPasswordActivity.getNowContext()
                }

                override fun onSuccess(
                    s: String,
                    call: Call,
                    response: Response
                ) {
                    super.onSuccess(s, call, response)
                    hideLoadingDialog()
                    val jsonObj =
                        JsonRequestUserBase.getJsonObj(s)
                    // Code 1 is treated as success; the server's msg is toasted whatever the code,
                    // so failures still show a reason.
                    if (jsonObj.code == 1) {
                        finish()
                    }
                    ToastUtils.showShort(jsonObj.msg)
                }

                override fun onError(
                    call: Call?,
                    response: Response?,
                    e: Exception?
                ) {
                    super.onError(call, response, e)
                    // Only the dialog is hidden on error; the form stays filled so the user can
                    // retry.
                    hideLoadingDialog()
                }
            })
    }

    //重置支付密码
    private fun replaceMoneyPwd(mobile: String, code: String, newPwd: String) {
        Api.updateMoneyPassword(
            mobile,
            code,
            newPwd,
            object : JsonCallback() {
                override fun getContextToJson(): Context {
                    return this@SetPasswordActivity.getNowContext()
                }

                override fun onSuccess(
                    s: String,
                    call: Call,
                    response: Response
                ) {
                    super.onSuccess(s, call, response)
                    hideLoadingDialog()
                    val jsonObj =
                        JsonRequestUserBase.getJsonObj(s)
                    if (jsonObj.code == 1) {
                        // This replaces the activity's intent property with an empty Intent that
                        // carries only the result code.
                        intent = Intent()
                        // Result code 8848 lets the caller tell that the payment password was
                        // reset.
                        setResult(8848, intent)
                        finish()
                    }
                    ToastUtils.showShort(jsonObj.msg)
                }

                override fun onError(
                    call: Call?,
                    response: Response?,
                    e: Exception?
                ) {
                    super.onError(call, response, e)
                    hideLoadingDialog()
                }
            })
    }


    /**
     * 验证码
     */
    private fun clickSendCode(mobile: String) {
        // An invalid number shows an error toast and starts neither the request nor the countdown.
        if (Utils.isMobile(mobile)) {
            sendCode(mobile)
            // Disabling the button stops a second tap from starting another timer and overwriting
            // the timer reference while one runs.
            findViewById<TextView>(R.id.tv_send_code).setEnabled(false)
            timer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division shows whole seconds, e.g. 59400 ms left shows "（59）".
                    findViewById<TextView>(R.id.tv_send_code).setText("（" + millisUntilFinished / 1000 + "）")
                }

                // Restoring text and enabled state lets the user request a new code after 60
                // seconds.
                override fun onFinish() {
                    findViewById<TextView>(R.id.tv_send_code).setText("发送验证码")
                    findViewById<TextView>(R.id.tv_send_code).setEnabled(true)
                }
            }.start()
        } else {
            showToastMsg(getString(R.string.mobile_login_mobile_error))
        }
    }

    private fun sendCode(mobile: String) {
        // Both modes use the register-code request. Only success is handled, so a failed send
        // leaves the countdown running with no message.
        Api.sendCodeByRegister(mobile,  object : JsonCallback() {
            override fun getContextToJson(): Context {
                return this@SetPasswordActivity.getNowContext()
            }

            override fun onSuccess(
                s: String,
                call: Call,
                response: Response
            ) {
                super.onSuccess(s, call, response)
                // Shows the server's msg field from the parsed response.
                showToastMsg(ApiUtils.getJsonObj2(s).getString("msg"))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        timer?.cancel()
    }
}
