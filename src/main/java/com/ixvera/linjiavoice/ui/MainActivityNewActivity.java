/*
 * Main screen of the app: a three-page ViewPager (home, messages, mine) tied to a bottom tab bar,
 * plus app-wide work started when the screen is set up. initView builds the pager, initSet starts
 * the online heartbeat, update check, cloud login and an exit service, and initData checks the
 * user's auth status. EventBus handlers open the call-wait screen for incoming video or voice
 * calls and flag the message tab on MessageShowList events. onDestroy undoes the tab registration
 * and the heartbeat started during setup. Pressing back twice within 800 ms sends the app to the
 * home screen.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.linjiavoice.CuckooApplication;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.FragAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.dialog.AppUpdateDialog;
import com.ixvera.linjiavoice.event.EImVideoCallMessages;
import com.ixvera.linjiavoice.event.EImVoiceCallMessages;
import com.ixvera.linjiavoice.event.MessageShowList;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.manage.SaveOldRoomData;
import com.ixvera.linjiavoice.modle.AuthBean;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVideoCall;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVoiceCall;
import com.ixvera.linjiavoice.ui.common.DataCleanManager;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.ui.fragment.MainHomeFragment;
import com.ixvera.linjiavoice.ui.fragment.MainMessageFragment;
import com.ixvera.linjiavoice.ui.fragment.MainMineFragment;
import com.ixvera.linjiavoice.utils.UIHelp;
import com.ixvera.linjiavoice.utils.UserOnlineHeartUtils;
import com.ixvera.linjiavoice.widget.MainBottomTab;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityNewActivity extends BaseActivity {

    /**
     * tab and vp are filled by MainActivityNewActivity_ViewBinding and are null until binding has
     * run.
     */
    @BindView(R.id.tab)
    MainBottomTab tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Kept so that a repeat call to showUpdateDialog can dismiss the earlier dialog.
     */
    private AppUpdateDialog appUpdateDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mainact;
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    /**
     * Runs on the main thread because it starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalVideoCallEvent(EImVideoCallMessages msg) {
        Log.i("BaseActiviy", "dddddd");
        // While a call-wait screen is already in progress, a new call event is ignored, so a
        // second wait screen is not stacked on top.
        if (CuckooApplication.getInstances().isInVideoCallWait()) {
            return;
        }

        LogUtils.i("收到消息一对一视频请求消息:" + msg.msg.getCustomMsg().getSender().getUser_nickname());
        try {
            // A message that is not a CustomMsgVideoCall makes the casts below throw; the catch
            // logs it and no screen opens.
            CustomMsg customMsg = msg.msg.getCustomMsg();
            Intent intent = new Intent(this, CuckooVideoCallWaitActivity.class);
            intent.putExtra("CALL_USER_INFO", customMsg.getSender());
            intent.putExtra("CHANNEL_ID", ((CustomMsgVideoCall) customMsg).getChannel());
            intent.putExtra("IS_USE_FREE", ((CustomMsgVideoCall) customMsg).getIs_free());
            intent.putExtra("CALL_TYPE", ((CustomMsgVideoCall) customMsg).getCall_type());
            startActivity(intent);
        } catch (Exception e){
            LogUtils.i("跳转接通电话页面错误error" + e.getMessage());
        }
    }

    /**
     * Same flow as the video handler, reading the same extras from the voice-call subtype and
     * opening the same wait activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalVoiceCallEvent(EImVoiceCallMessages msg) {
        Log.i("BaseActiviy", "dddddd");
        if (CuckooApplication.getInstances().isInVideoCallWait()) {
            return;
        }

        LogUtils.i("收到消息一对一视频请求消息:" + msg.msg.getCustomMsg().getSender().getUser_nickname());
        try {
            CustomMsg customMsg = msg.msg.getCustomMsg();
            Intent intent = new Intent(this, CuckooVideoCallWaitActivity.class);
            intent.putExtra("CALL_USER_INFO", customMsg.getSender());
            intent.putExtra("CHANNEL_ID", ((CustomMsgVoiceCall) customMsg).getChannel());
            intent.putExtra("IS_USE_FREE", ((CustomMsgVoiceCall) customMsg).getIs_free());
            intent.putExtra("CALL_TYPE", ((CustomMsgVoiceCall) customMsg).getCall_type());
            startActivity(intent);
        } catch (Exception e){
            LogUtils.i("跳转接通电话页面错误error" + e.getMessage());
        }
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0, the first press always
     * takes the toast branch.
     */
    private long mLastTime = 0;

    @Override
    protected void initView() {
        SaveOldRoomData.getInstance().clearData();
        DataCleanManager.clearAllCache(getApplicationContext());

        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // List order sets the page index: 0 home, 1 messages, 2 mine. The adapter is set before
        // tab.setUp reads the pager.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainHomeFragment());
        fragments.add(new MainMessageFragment());
        fragments.add(new MainMineFragment());
        vp.setAdapter(new FragAdapter(getSupportFragmentManager(), fragments));
        tab.setUp(vp);
        // Paired with tab.unRegister in onDestroy.
        tab.register();
    }

    @Override
    protected void initSet() {
        // The heartbeat started here is stopped in onDestroy.
        UserOnlineHeartUtils.getInstance().startHeartTime();
        showUpdateDialog();
        LoginUtils.doTCloudLogin();
        startService(new Intent(this, com.ixvera.linjiavoice.service.ExitService.class));
    }

    @Override
    protected void initData() {
        this.checkAuthStatus();
    }

    private void showUpdateDialog() {
        if (appUpdateDialog != null) {
            appUpdateDialog.dismiss();
        }
        appUpdateDialog = AppUpdateDialog.checkUpdate(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageShowList event) {
        if (tab != null) {
            tab.setShowMessage();
        }
    }


    /**
     * 检测认证状态
     */
    public void checkAuthStatus() {
        // Only onSuccess is overridden, so a failed request changes nothing. Code 1 stores the
        // returned auth status, code 10001 logs the user out, and any other code is ignored.
        Api.isAuth(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AuthBean authBean = AuthBean.getJsonObj(s,AuthBean.class);

                if (authBean.getCode() == 1) {
                    UserModel userModel = SaveData.getInstance().getUserInfo();
                    // The server's is_auth is copied into the stored user model, and
                    // refreshUserConfig saves it.
                    userModel.setUser_auth_status(authBean.getIs_auth());
                    SaveData.refreshUserConfig(userModel);
                } else if (authBean.getCode() == 10001) {
                    doLogout();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Main", "onActivityResult: ");
        // Only request code 100 with result code 200 opens the voice live room, passing two empty
        // strings.
        if (requestCode == 100 && resultCode == 200) {
            UIHelp.startVoiceLiveRoomActivity(MainActivityNewActivity.this, "", "");

        }
    }

    /**
     * 点击两次后退按钮退出应用
     */
    @Override
    public void onBackPressed() {

        // For example, a press at 1000 ms shows the toast and sets mLastTime to 1000; a press at
        // 1500 ms (500 < 800) exits; a press at 2000 ms instead (1000 ≥ 800) shows the toast
        // again.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastTime) < 800) {
            // The home intent moves the task to the background before closeOldRoom and the normal
            // back handling finish this activity.
            Intent home = new Intent();
            home.setAction(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            closeOldRoom();
            super.onBackPressed();
        } else {
            mLastTime = currentTime;
            ToastUtils.showShort("再点一次退出应用");
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved room data is also cleared in initView and onDestroy.
        SaveOldRoomData.getInstance().clearData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so tab must still be bound at this point.
        tab.unRegister();
        SaveOldRoomData.getInstance().clearData();
        UserOnlineHeartUtils.getInstance().stopHeartTime();
    }
}
