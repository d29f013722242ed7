package com.ixvera.live.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Navigation target: opens as an empty screen; its content is not part of this app's code.
 */
public class LiveAudienceActivity extends AppCompatActivity {
}
