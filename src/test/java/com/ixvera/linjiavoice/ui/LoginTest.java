/*
 * Tests the sign-in flows against StandInServer: password and SMS-code login, QQ and WeChat
 * sign-in, profile completion for an incomplete account, registration, and the checks each form
 * runs before it sends. Helpers read the SMS code the server kept, assert which screen an intent
 * names, and read the signed-in id from SaveData. Intents are only inspected, except where a
 * screen is started with start.
 */
package com.ixvera.linjiavoice.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.manage.SaveData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

public class LoginTest extends AppTest {

    static String smsCode(String mobile) {
        // Returns the code the server stored when it was sent; null if none was sent for that
        // mobile.
        return StandInServer.state().getJSONObject("sms_codes").getString(mobile);
    }

    /** The id of the user signed in by an intent to the main screen. */
    static String signedIn(Intent intent) {
        // The intent is checked, not started: the id was saved by the login that produced it.
        opens(MainActivityNewActivity.class, intent);
        return SaveData.getInstance().getId();
    }

    static void opens(Class<?> screen, Intent intent) {
        // A null intent, which means no screen was opened, throws NullPointerException here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Signs in with the seeded password on the password tab of the screen the launcher opens. */
    static BogoVoiceLoginActivity pwdLogin(String mobile) {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so the test starts from the screen users see first.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        opens(BogoVoiceLoginActivity.class, launch);
        BogoVoiceLoginActivity a = start(BogoVoiceLoginActivity.class, launch);
        // Switches to the password tab before its fields are filled.
        click(a, R.id.pwd_login_tv);
        type(a, R.id.et_pwd_mobile, mobile);
        type(a, R.id.et_pwd_code, "123456");
        // Ticks the agreement; without it, login only shows the agreement toast.
        click(a, R.id.iv_choose);
        click(a, R.id.tv_login);
        return a;
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        assertEquals("101", signedIn(next(pwdLogin("13800000001"))));
    }

    @Test
    public void codeLoginWithTheSmsCode() {
        BogoVoiceLoginActivity a = start(BogoVoiceLoginActivity.class, new Intent());
        type(a, R.id.et_mobile, "13800000002");
        click(a, R.id.tv_send_code);
        assertEquals("验证码已发送", toast());
        // The send button stays disabled after a code was sent.
        assertFalse(a.findViewById(R.id.tv_send_code).isEnabled());
        type(a, R.id.et_code, smsCode("13800000002"));
        click(a, R.id.iv_choose);
        click(a, R.id.tv_login);
        opens(MainActivityNewActivity.class, next(a));
        assertEquals("102", SaveData.getInstance().getId());
    }

    @Test
    public void loginRefusesMissingFieldsAgreementAndWrongPassword() {
        BogoVoiceLoginActivity a = start(BogoVoiceLoginActivity.class, new Intent());
        // Each press shows the first unmet check: empty code-tab fields, then empty password
        // fields, then the unticked agreement, which is checked before the password itself.
        click(a, R.id.tv_login);
        assertEquals(a.getString(R.string.mobile_login_code_not_empty), toast());
        click(a, R.id.pwd_login_tv);
        click(a, R.id.tv_login);
        assertEquals("账号/密码不可为空", toast());
        type(a, R.id.et_pwd_mobile, "13800000001");
        type(a, R.id.et_pwd_code, "654321");
        click(a, R.id.tv_login);
        assertEquals("请阅读并同意隐私条款", toast());
        click(a, R.id.iv_choose);
        click(a, R.id.tv_login);
        assertEquals("手机号或密码错误", toast());
        // A refused login opens no screen.
        assertNull(next(a));
    }

    @Test
    public void weChatAndQqSignInCreateTheirAccounts() {
        BogoVoiceLoginActivity a = start(BogoVoiceLoginActivity.class, new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.click_wx).getVisibility());
        click(a, R.id.iv_choose);
        click(a, R.id.click_qq);
        // Each sign-in creates an account whose plat_id starts with that platform's prefix.
        assertTrue(serverUser(signedIn(next(a))).getString("plat_id").startsWith("qq_"));
        click(a, R.id.click_wx);
        assertTrue(serverUser(signedIn(next(a))).getString("plat_id").startsWith("wechat_"));
    }

    @Test
    public void incompleteAccountCompletesItsProfile() {
        // 13800000003 is seeded without a complete profile, so login opens the profile screen
        // instead of the main one.
        Intent profile = next(pwdLogin("13800000003"));
        opens(PerfectRegisterInfoNewActivity.class, profile);
        PerfectRegisterInfoNewActivity p = start(PerfectRegisterInfoNewActivity.class, profile);
        type(p, R.id.et_nickname, "阿杰杰");
        click(p, R.id.rb_woman);
        click(p, R.id.btn_submit);
        JSONObject me = serverUser(signedIn(next(p)));
        assertEquals("阿杰杰", me.getString("user_nickname"));
        // The woman button is stored as sex 2.
        assertEquals(2, me.getIntValue("sex"));
    }

    @Test
    public void agreementRegisterAndForgotOpenTheirScreens() {
        BogoVoiceLoginActivity a = start(BogoVoiceLoginActivity.class, new Intent());
        click(a, R.id.privacy_agreement_tv);
        Intent page = next(a);
        WebViewActivity w = start(WebViewActivity.class, page);
        assertEquals("http://voice.example/note.html", shadowOf((android.webkit.WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        // next takes each intent as soon as its click made it, so the three clicks do not mix up.
        click(a, R.id.tv_register);
        opens(BogoRegeistActivity.class, next(a));
        click(a, R.id.tv_forget);
        opens(ForgetPasswordActivity.class, next(a));
    }

    @Test
    public void registerWithTheSmsCode() {
        BogoRegeistActivity r = start(BogoRegeistActivity.class, new Intent());
        type(r, R.id.et_mobile, "13900000009");
        click(r, R.id.tv_send_code);
        type(r, R.id.et_code, smsCode("13900000009"));
        type(r, R.id.et_input_pwd, "abc123");
        type(r, R.id.et_confim_pwd, "abc123");
        click(r, R.id.iv_choose);
        click(r, R.id.btn_regeist);
        JSONObject u = serverUser(signedIn(next(r)));
        assertEquals("13900000009", u.getString("mobile"));
        // The password is kept exactly as typed.
        assertEquals("abc123", u.getString("password"));
    }

    @Test
    public void registerChecksItsFieldsInOrder() {
        BogoRegeistActivity r = start(BogoRegeistActivity.class, new Intent());
        // Each row types one field, presses register and expects a toast. Fields keep their
        // earlier values, so each row satisfies one check and exposes the next; for example, row
        // two fills the mobile and meets the code check.
        Object[][] steps = {{R.id.et_mobile, "", "请输入手机号"}, {R.id.et_mobile, "13900000009", "请输入验证码"},
                {R.id.et_code, "000000", "请输入密码"}, {R.id.et_input_pwd, "ab1", "密码长度不能小于6"},
                {R.id.et_input_pwd, "abcdef", "密码必须同时包含字母和数字"}, {R.id.et_input_pwd, "abc123", "请输入确认密码"},
                {R.id.et_confim_pwd, "abc124", "前后密码输入不一致"}, {R.id.et_confim_pwd, "abc123", "请阅读并同意隐私条款"}};
        for (Object[] s : steps) {
            type(r, (Integer) s[0], (String) s[1]);
            click(r, R.id.btn_regeist);
            assertEquals(s[2], toast());
        }
        click(r, R.id.iv_choose);
        click(r, R.id.btn_regeist);
        // With every field valid, the server rejects code 000000 and the screen stays open.
        assertEquals("验证码错误", toast());
        assertFalse(r.isFinishing());
    }
}
