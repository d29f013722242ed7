/*
 * Drives the login screen: two tabs switch between a phone-plus-SMS-code form and a
 * phone-plus-password form, and WeChat and QQ icons start third-party sign-in. Every login path
 * first requires the agreement flag isChoose to be true. It then shows a loading dialog, asks
 * OpenInstall for install-time data to pull out an invite code and agent, and calls the matching
 * Api method. Replies are decoded as JsonRequestUserBase; code 1 either completes login through
 * LoginUtils or, when the profile is not complete, hands the user data to
 * PerfectRegisterInfoNewActivity and closes this screen. A 60-second CountDownTimer limits code
 * requests and is cancelled in onDestroy.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.ixvera.ScreenUtils;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.api.ApiUtils;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.json.JsonRequestUserBase;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.modle.CuckooOpenInstallModel;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.utils.Utils;
import com.blankj.utilcode.util.ToastUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;

import okhttp3.Response;

public class BogoVoiceLoginActivity extends BaseActivity {
    /**
     * Device identifier filled once in initData; only the platform-login request sends this cached
     * value, while both phone logins call Utils.getUniquePsuedoID again at request time.
     */
    private String uuid;
    @BindView(R.id.click_wx)
    ImageView click_wx;
    @BindView(R.id.click_qq)
    ImageView click_qq;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd_mobile)
    EditText etPwdMobile;
    @BindView(R.id.et_pwd_code)
    EditText etPwdCode;
    @BindView(R.id.code_login_tv)
    TextView codeLoginTv;
    @BindView(R.id.pwd_login_tv)
    TextView pwdLoginTv;
    @BindView(R.id.code_login_ll)
    RelativeLayout codeLoginLl;
    @BindView(R.id.pwd_login_ll)
    RelativeLayout pwdLoginLl;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * 0 means the SMS-code form is showing and 1 the password form; only selectTab(int) sets it,
     * and the login button reads it to pick the request.
     */
    private int selectTab;
    private Intent intent;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    /**
     * Flipped only by the iv_choose tap; every login entry point returns early with a toast while
     * it is false.
     */
    private boolean isChoose = false; // 是否选择协议
    /**
     * Stays null until the first valid send-code tap; kept in a field so onDestroy can cancel it
     * and stop ticks from touching the views of a finished activity.
     */
    private CountDownTimer timer;

    @Override
    protected void initView() {
        // 纯色透明状态栏
        QMUIStatusBarHelper.translucent(this);

        // Only a flag value of exactly 1 makes an icon visible; nothing in this class ever hides
        // them.
        ConfigModel configModel = ConfigModel.getInitData();
        if (configModel.getOpen_login_qq() == 1) {
            click_qq.setVisibility(View.VISIBLE);
        }
        if (configModel.getOpen_login_wx() == 1) {
            click_wx.setVisibility(View.VISIBLE);
        }

        // Starts on the SMS-code tab so the selectTab field and the visible form agree from the
        // first frame.
        selectTab(0);
    }

    /**
     * Applies tab i to both headers and both forms at once: the chosen header gets the white slide
     * background and purple text, the other loses its background (resource 0) and turns white, and
     * the other form is set GONE so it takes no space.
     */
    private void selectTab(int i) {
        selectTab = i;
        codeLoginTv.setBackgroundResource(i == 0 ? R.drawable.self_seventeen_white_slide_bac : 0);
        codeLoginTv.setTextColor(Color.parseColor(i == 0 ? "#948FFF" : "#ffffff"));
        pwdLoginTv.setBackgroundResource(i == 1 ? R.drawable.self_seventeen_white_slide_bac : 0);
        pwdLoginTv.setTextColor(Color.parseColor(i == 1 ? "#948FFF" : "#ffffff"));
        codeLoginLl.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        pwdLoginLl.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the profile-completion screen directly, with no request and no user data attached.
     */
    public void login() {
       PerfectRegisterInfoNewActivity.start(this);
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initData() {
        // 设备唯一标识
        uuid = Utils.getUniquePsuedoID();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bogo_voice_login;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    @OnClick({R.id.tv_send_code, R.id.iv_choose,R.id.tv_login, R.id.user_agreement_tv, R.id.tv_register, R.id.privacy_agreement_tv, R.id.pwd_login_tv, R.id.code_login_tv, R.id.tv_forget})
    public void onClick(View view) {
        // Every bound click target except the WeChat and QQ icons lands here, and the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.tv_send_code:
                clickSendCode();
                break;
            case R.id.iv_choose:
                // The image is set for the new state before the flag flips, so icon_xuan_ok always
                // pairs with isChoose becoming true and icon_choose_wu with false.
                if (!isChoose){
                    ivChoose.setImageResource(R.mipmap.icon_xuan_ok);
                }else {
                    ivChoose.setImageResource(R.mipmap.icon_choose_wu);
                }
                this.isChoose = !isChoose;
                break;
            // 注册点击
            case R.id.tv_register:
                intent = new Intent(BogoVoiceLoginActivity.this, BogoRegeistActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // Closes the soft keyboard of whichever EditText has focus before any toast or
                // loading dialog appears.
                clearFocus();
                //登陆
                if (selectTab == 0) {
                    clickDoLogin();
                } else {
                    clickPwdDoLogin();
                }
                break;
            // 点击切换验证码登录
            case R.id.code_login_tv:
                selectTab(0);
                break;
            // 点击切换账号登录
            case R.id.pwd_login_tv:
                if (etPwdMobile.hasFocus()){
                }
                selectTab(1);
                break;
            // 用户协议
            case R.id.user_agreement_tv:
                WebViewActivity.openH5Activity(this, false, "用户协议", "http://voice.example/note1.html");
                break;
            // 隐私协议
            case R.id.privacy_agreement_tv:
                WebViewActivity.openH5Activity(this, false, "隐私协议", "http://voice.example/note.html");
                break;
            // 忘记密码
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

    private void clickSendCode() {
        // Only a number that passes Utils.isMobile triggers the request. The button is disabled at
        // once and re-enabled only in onFinish, so further taps cannot send again within the 60
        // seconds.
        if(Utils.isMobile(et_mobile.getText().toString())){
            sendCode(et_mobile.getText().toString());
            tv_send_code.setEnabled(false);
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Integer division shows whole seconds left, truncated: a tick at 59,999 ms
                    // displays 59.
                    tv_send_code.setText("（" + l / 1000 + "）");
                }

                @Override
                public void onFinish() {
                    tv_send_code.setText("发送验证码");
                    tv_send_code.setEnabled(true);
                }
            }.start();
        }else {
            showToastMsg(getString(R.string.mobile_login_mobile_error));
        }
    }

    private void clickPwdDoLogin() {
        // Trimming applies only to the emptiness check; the untrimmed text is what doPhoneLogin
        // sends.
        if (TextUtils.isEmpty(etPwdMobile.getText().toString().trim()) || TextUtils.isEmpty(etPwdCode.getText().toString().trim())) {
            showToastMsg("账号/密码不可为空");
            return;
        }
        // Runs after the emptiness check, so empty fields get their own toast before the agreement
        // toast.
        if (!isChoose){
            ToastUtils.showShort("请阅读并同意隐私条款");
            return;
        }
        doPhoneLogin(etPwdMobile.getText().toString(), etPwdCode.getText().toString(), "pwdLogin");
    }

    private void clickDoLogin() {
        // Only the code field is checked here; the mobile number goes to the server as typed.
        if (!et_code.getText().toString().equals("")) {
            if (!isChoose){
                ToastUtils.showShort("请阅读并同意隐私条款");
                return;
            }
            doPhoneLogin(et_mobile.getText().toString(), et_code.getText().toString(), "codeLogin");
        } else {
            showToastMsg(getString(R.string.mobile_login_code_not_empty));
        }
    }

    /**
     * pwd carries either the SMS code or the password. loginType "codeLogin" selects Api.userLogin
     * and any other value selects Api.userPwdLogin. The loading dialog shown here is hidden only
     * by jsonCallback, so the OpenInstall callback must always end in one of those two requests.
     */
    private void doPhoneLogin(String mobile, String pwd, String loginType) {
        showLoadingDialog(getString(R.string.loading_login));
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData data) {
                String bindData = data.getData();
                String inviteCode = "";
                String agent = "";
                // Empty install data leaves inviteCode and agent as empty strings; otherwise the
                // payload is parsed as JSON, and agent is replaced only when the parsed value is
                // non-empty.
                if (!TextUtils.isEmpty(bindData)) {
                    CuckooOpenInstallModel openInstallModel = JSON.parseObject(bindData, CuckooOpenInstallModel.class);
                    inviteCode = openInstallModel.getInvite_code();
                    if (!TextUtils.isEmpty(openInstallModel.getAgent())) {
                        agent = openInstallModel.getAgent();
                    }
                }
                if ("codeLogin".equals(loginType)) {
                    Api.userLogin(mobile, pwd, inviteCode, agent, Utils.getUniquePsuedoID(), jsonCallback);
                } else {
                    Api.userPwdLogin(mobile, pwd, inviteCode, agent, Utils.getUniquePsuedoID(), jsonCallback);
                }
            }
        });
    }


    /**
     * Reply handler shared by both phone login modes; as a field it is one instance that
     * doPhoneLogin passes to either Api call.
     */
    JsonCallback jsonCallback = new JsonCallback() {
        @Override
        public Context getContextToJson() {
            return getNowContext();
        }

        @Override
        public void onSuccess(String s, okhttp3.Call call, Response response) {
            hideLoadingDialog();
            JsonRequestUserBase base = JsonRequestUserBase.getJsonObj(s);
            // Code 1 is success. is_reg_perfect 1 finishes login through LoginUtils; any other
            // value passes the user data under USER_LOGIN_INFO to the profile screen and finishes
            // this activity, so Back does not return here.
            if (base.getCode() == 1) {
                if (base.getData().getIs_reg_perfect() == 1) {
                    LoginUtils.doLogin(BogoVoiceLoginActivity.this, true, base.getData());
                } else {
                    Intent loginIntent = new Intent(getNowContext(), PerfectRegisterInfoNewActivity.class);
                    loginIntent.putExtra("USER_LOGIN_INFO", base.getData());
                    startActivity(loginIntent);
                    finish();
                }
            }
            // The server message is shown on every decoded reply, success or failure.
            showToastMsg(base.getMsg());
        }

        @Override
        public void onError(okhttp3.Call call, Response response, Exception e) {
            // The base handling runs first, then the dialog opened by doPhoneLogin is closed.
            super.onError(call, response, e);
            hideLoadingDialog();
        }
    };

    /**
     * 发送验证码
     */
    private void sendCode(String mobile) {
        // Only the server's msg field is shown; the countdown started in clickSendCode keeps
        // running whatever the reply says.
        Api.sendCodeByRegister(mobile, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                super.onSuccess(s, call, response);
                showToastMsg(ApiUtils.getJsonObj2(s).getString("msg"));

            }
        });
    }

    @OnClick(R.id.click_wx)
    public void clickWeChat() {
        clearFocus();
        if (!isChoose){
            ToastUtils.showShort("请阅读并同意隐私条款");
            return;
        }
        // showUser(null) asks the platform for the signed-in user's info; the listener below
        // reacts only to the user-info action and ignores all others.
        final Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.showUser(null);
        weChat.SSOSetting(false);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // 获取用户信息完成
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
                    String platId = platDB.getUserId();
                    // The platform callback is not assumed to run on the main thread, so
                    // doPlatLogin, which shows a dialog, is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doPlatLogin(platId);
                        }
                    });
                }
            }

            // Errors and cancels do nothing; no loading dialog has been shown at this point, so
            // none needs hiding.
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weChat.removeAccount(true);
    }

    @OnClick(R.id.click_qq)
    public void clickQQ() {
        if (!isChoose){
            ToastUtils.showShort("请阅读并同意隐私条款");
            return;
        }
        final Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.showUser(null);
        qq.SSOSetting(false);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // 获取用户信息完成
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();
                    String platId = platDB.getUserId();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doPlatLogin(platId);
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qq.removeAccount(true);
    }

    /**
     * Same steps as doPhoneLogin but keyed by the platform user id: the same OpenInstall lookup,
     * the cached uuid, and its own inline callback whose reply handling matches jsonCallback.
     */
    private void doPlatLogin(String platId) {
        showLoadingDialog(getString(R.string.loading_login));
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData data) {
                String bindData = data.getData();
                String inviteCode = "";
                String agent = "";
                if (!TextUtils.isEmpty(bindData)) {
                    CuckooOpenInstallModel openInstallModel = JSON.parseObject(bindData, CuckooOpenInstallModel.class);
                    inviteCode = openInstallModel.getInvite_code();
                    // Unlike doPhoneLogin, agent takes the parsed value as it is, with no
                    // emptiness check.
                    agent = openInstallModel.getAgent();
                }

                Api.doPlatAuthLogin(platId, inviteCode, agent, uuid, new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return getNowContext();
                    }

                    @Override
                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                        hideLoadingDialog();
                        JsonRequestUserBase base = JsonRequestUserBase.getJsonObj(s);
                        if (base.getCode() == 1) {
                            if (base.getData().getIs_reg_perfect() == 1) {
                                LoginUtils.doLogin(BogoVoiceLoginActivity.this, true, base.getData());
                            } else {
                                Intent loginIntent = new Intent(getNowContext(), PerfectRegisterInfoNewActivity.class);
                                loginIntent.putExtra("USER_LOGIN_INFO", base.getData());
                                startActivity(loginIntent);
                                finish();
                            }
                        }
                        showToastMsg(base.getMsg());
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideLoadingDialog();
                    }
                });

                // Logged after the login request has been queued, not after its reply.
                Log.d("OpenInstall", "getInstall : installData = " + data.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when no code was ever requested during this activity's life.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Searches the whole window for the focused view; only an EditText has its keyboard closed,
     * and no focus or a focused non-EditText view is ignored.
     */
    protected void clearFocus() {
        View view = getWindow().getDecorView().getRootView().findFocus();
        if (view != null && view instanceof EditText) {
            ScreenUtils.closeKeybord((EditText) view, this);
        }
    }
}
