/*
 * Shows an incoming call's caller avatar, name and invitation text, then answers the call with one
 * tap. The call details arrive as intent extras read in initData and are kept in fields for
 * onClick. onClick sends the reply over IM, opens the matching call screen on accept and finishes
 * either way. The app-wide wait flag is raised in initView and lowered in onDestroy, so it spans
 * the whole life of the screen however it closes.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.linjiavoice.CuckooApplication;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Incoming 1:1 call (CALL_TYPE 0 video, else voice) from CALL_USER_INFO on CHANNEL_ID. Accept
 * replies "1" and opens the call screen, hang up replies "2". While this screen is up,
 * CuckooApplication.isInVideoCallWait() is true, so further calls are ignored.
 */
public class CuckooVideoCallWaitActivity extends BaseActivity {

    private UserModel caller;
    private String channel;
    private int callType;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_call_wait;
    }

    @Override
    protected void initView() {
        CuckooApplication.getInstances().setInVideoCallWait(true);
        findViewById(R.id.call_accept_tv).setOnClickListener(this);
        findViewById(R.id.call_refuse_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        caller = getIntent().getParcelableExtra("CALL_USER_INFO");
        channel = getIntent().getStringExtra("CHANNEL_ID");
        callType = getIntent().getIntExtra("CALL_TYPE", 0);
        // IS_USE_FREE is 1 for a free call; any other value, or a missing extra, leaves the free
        // mark off the hint.
        boolean free = getIntent().getIntExtra("IS_USE_FREE", 0) == 1;
        BGViewUtil.loadUserIcon(caller.getAvatar(), (ImageView) findViewById(R.id.call_avatar_iv));
        ((TextView) findViewById(R.id.call_name_tv)).setText(caller.getUser_nickname());
        ((TextView) findViewById(R.id.call_hint_tv)).setText((callType == 0 ? "邀请你视频通话" : "邀请你语音通话") + (free ? "（免费）" : ""));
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
        // Any other view, which here means the refuse button, counts as hanging up and sends "2".
        boolean accept = v.getId() == R.id.call_accept_tv;
        IMHelp.sendReplyVideoCallMsg(channel, accept ? "1" : "2", callType, caller.getId(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("回复通话失败:" + i + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
        // The call screen opens and this screen finishes right away without waiting for the IM
        // reply; a failed reply is only logged.
        if (accept) {
            startActivity(new Intent(this, callType == 0 ? VideoLineActivity.class : CuckooVoiceCallActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        CuckooApplication.getInstances().setInVideoCallWait(false);
        super.onDestroy();
    }
}
