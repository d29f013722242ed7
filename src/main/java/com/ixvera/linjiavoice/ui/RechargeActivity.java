/*
 * Offers only startRechargeActivity, which starts this screen from the given Context without
 * extras; the screen has no layout or logic of its own.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Navigation target (purchase screen): opens as an empty screen; no purchase is made here.
 */
public class RechargeActivity extends AppCompatActivity {

    public static void startRechargeActivity(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }
}
