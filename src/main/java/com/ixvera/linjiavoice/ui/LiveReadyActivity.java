/*
 * Holds the room start screen's views, which ButterKnife binds from activity_live_ready, and
 * reacts to taps through onViewClicked. The init hooks are all empty, so the screen loads nothing
 * and keeps no state of its own.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.utils.UIHelp;

/**
 * Room start screen: close finishes, start opens the user's own room.
 */
public class LiveReadyActivity extends BaseActivity {

    @BindView(R.id.live_ready_shut_down)
    ImageView liveReadyShutDown;
    @BindView(R.id.change_camera_layout)
    LinearLayout changeCameraLayout;
    @BindView(R.id.location_text)
    TextView locationText;
    @BindView(R.id.live_title)
    EditText liveTitle;
    @BindView(R.id.start_live_btn)
    ImageView ivStartLiveBtn;
    @BindView(R.id.live_wechat_circle_radiobtn)
    CheckBox liveWechatCircleRadiobtn;
    @BindView(R.id.live_wechat_radiobtn)
    CheckBox liveWechatRadiobtn;
    @BindView(R.id.live_qq_checkbox)
    CheckBox liveQqCheckbox;
    @BindView(R.id.live_qq_zone_checkbox)
    CheckBox liveQqZoneCheckbox;
    @BindView(R.id.live_sina_checkbox)
    CheckBox liveSinaCheckbox;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.rl_wechat_pyq)
    RelativeLayout rl_wechat_pyq;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.rl_qzone)
    RelativeLayout rl_qzone;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_live_ready;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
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

    /**
     * Ten ids are wired to this handler, but only close and start have cases; taps on the camera,
     * location, title or sharing boxes reach the switch and change nothing.
     */
    @OnClick({R.id.live_ready_shut_down, R.id.change_camera_layout, R.id.location_text, R.id.live_title, R.id.start_live_btn,
            R.id.live_wechat_circle_radiobtn, R.id.live_wechat_radiobtn, R.id.live_qq_checkbox, R.id.live_qq_zone_checkbox,
            R.id.live_sina_checkbox})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.live_ready_shut_down:
                // Closing just finishes; nothing typed or checked on this screen is kept.
                finish();
                break;
            case R.id.start_live_btn:
                // Opens the voice room with an empty room id and an empty third argument, whereas
                // Common.checkPassWord passes a real room id and the room's lock state.
                UIHelp.startVoiceLiveRoomActivity(this, "", "");
                break;
        }
    }
}
