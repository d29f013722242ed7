/*
 * Collects a nickname and a sex for an account, sends them with that account's id and token, and
 * on success hands the returned user to LoginUtils.doLogin. initData reads the account and keeps
 * it in user for onClick, which checks the form, shows a loading dialog and sends the request.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.json.JsonRequestUserBase;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.ui.common.LoginUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Completes a new account's profile (nickname and sex) for the user handed over as
 * "USER_LOGIN_INFO", then logs that user in.
 */
public class PerfectRegisterInfoNewActivity extends BaseActivity {

    private UserModel user;

    /**
     * Starts the screen from the given Context with no extras attached.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PerfectRegisterInfoNewActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_perfect_register_info;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        user = getIntent().getParcelableExtra("USER_LOGIN_INFO");
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        String nickname = ((EditText) findViewById(R.id.et_nickname)).getText().toString().trim();
        boolean man = ((RadioButton) findViewById(R.id.rb_man)).isChecked();
        // The nickname is trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(nickname)) {
            showToastMsg("请输入昵称");
            return;
        }
        // One of the two radio buttons must be checked; man is read first and reused below for the
        // sex code.
        if (!man && !((RadioButton) findViewById(R.id.rb_woman)).isChecked()) {
            showToastMsg("请选择性别");
            return;
        }
        showLoadingDialog(getString(R.string.loading_login));
        // Sex is sent as 1 for man and 2 for woman.
        Api.perfectRegisterInfo(user.getId(), user.getToken(), nickname, man ? 1 : 2, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getNowContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideLoadingDialog();
                JsonRequestUserBase base = JsonRequestUserBase.getJsonObj(s);
                if (base.getCode() == 1) {
                    // doLogin with clearTask true opens the main screen as the only one, and this
                    // screen is finished as well.
                    LoginUtils.doLogin(PerfectRegisterInfoNewActivity.this, true, base.getData());
                    finish();
                }
                // The server's message is shown on every response, whether the code is 1 or not.
                showToastMsg(base.getMsg());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The loading dialog is hidden here too, so a failed request does not leave it on
                // screen.
                hideLoadingDialog();
            }
        });
    }
}
