/*
 * Drives the forgotten-password screen and the login and payment password screens through one
 * shared flow: send a code, type it, type the new password twice, then submit. After each flow the
 * test checks the toast, that the activity finishes, and the password field stored on the server
 * for the matching user. reset is the shared tail of every flow. It must run only once the mobile
 * is known, because the code it types is fetched from LoginTest.smsCode for that same mobile. Each
 * test starts its own activity, so no screen state carries from one test to the next.
 */
package com.ixvera.linjiavoice.ui;

import static com.ixvera.linjiavoice.ui.LoginTest.smsCode;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;

import org.junit.Test;

public class PasswordTest extends AppTest {

    /** Sends the code to mobile, then types it and the new password twice and submits. */
    private static void reset(Activity a, String mobile, String pwd) {
        // Sending comes before typing the code, the order a user follows. Both password fields get
        // the same pwd, so they always agree.
        click(a, R.id.tv_send_code);
        type(a, R.id.et_code, smsCode(mobile));
        type(a, R.id.et_new_pwd, pwd);
        type(a, R.id.et_confim_pwd, pwd);
        click(a, R.id.btn_submit);
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class, new Intent());
        // Sending a code while the mobile field is still empty is refused with a prompt before any
        // number is typed.
        click(a, R.id.tv_send_code);
        assertEquals("请输入手机号", toast());
        type(a, R.id.et_mobile, "13800000001");
        reset(a, "13800000001", "abc1234");
        assertEquals("密码修改成功", toast());
        assertTrue(a.isFinishing());
        // Mobile 13800000001 is server user 101. The reset is checked in the server state, not
        // only in the UI.
        assertEquals("abc1234", serverUser("101").getString("password"));
    }

    @Test
    public void loginPasswordResetGoesToTheMaskedNumber() {
        SetPasswordActivity a = start(SetPasswordActivity.class,
                new Intent().putExtra("mobile", "13800000002").putExtra("password", "loginPsd"));
        // The mobile passed in the intent is shown masked, with four middle digits hidden. The
        // field is disabled, so reset never types into et_mobile here.
        assertEquals("138****0002", text(a.getWindow().getDecorView(), R.id.et_mobile));
        assertFalse(a.findViewById(R.id.et_mobile).isEnabled());
        type(a, R.id.et_new_pwd, "123456");
        type(a, R.id.et_confim_pwd, "123456");
        // The password 123456 has no letter, so submit is turned down with the letters-and-digits
        // toast even though a code was typed.
        type(a, R.id.et_code, "1");
        click(a, R.id.btn_submit);
        assertEquals("密码必须同时包含字母和数字", toast());
        reset(a, "13800000002", "xyz789");
        assertTrue(a.isFinishing());
        assertEquals("xyz789", serverUser("102").getString("password"));
    }

    @Test
    public void paymentPasswordResetAnswers8848() {
        SetPasswordActivity a = start(SetPasswordActivity.class,
                new Intent().putExtra("mobile", "").putExtra("password", "payPsd"));
        type(a, R.id.et_mobile, "13800000003");
        reset(a, "13800000003", "654321");
        // The payment flow hands a result code of 8848 back to its caller.
        assertEquals(8848, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertEquals("654321", serverUser("103").getString("money_password"));
    }
}
