package com.ixvera.linjiavoice.ui;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.manage.SaveData;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void passwordLoginOpensTheMainScreen() {
        BogoVoiceLoginActivity a = start(BogoVoiceLoginActivity.class, new Intent());
        click(a, R.id.pwd_login_tv);
        ((EditText) a.findViewById(R.id.et_pwd_mobile)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_pwd_code)).setText("123456");
        click(a, R.id.iv_choose);
        click(a, R.id.tv_login);
        assertEquals(MainActivityNewActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("101", SaveData.getInstance().getId());
    }
}
