/*
 * Runs a voice chat room screen: it loads room info from the server, joins the room's RTC channel
 * and IM group, and keeps seats, mute state and the message list in step with server messages.
 * Intent extras give the room id and password, and a room id equal to the one saved in
 * SaveOldRoomData resumes that room's VoiceRoomData. User actions call Api and, on success, hand a
 * CustomMsg to sendEvent, which applies it locally through onNewLiveRoomMsg and then sends it to
 * the room group. Incoming IM messages reach the same switch through EventBus subscribers. That
 * switch changes roomInfo and posts Event values, which onEvent turns into refreshRoomInfo,
 * refreshAdmin, message-list updates or finish. Each exit path calls closeRoom before setResult
 * and finish.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixvera.chat.model.EFlowBean;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.api.ApiUtils;
import com.ixvera.linjiavoice.dialog.BestFriendDialog;
import com.ixvera.linjiavoice.dialog.LiveWebViewDialogFragment;
import com.ixvera.linjiavoice.event.CuckooLiveRoomChangeVoiceStatusEvent;
import com.ixvera.linjiavoice.event.EImNewGiftMessages;
import com.ixvera.linjiavoice.event.EImOnAllMessage;
import com.ixvera.linjiavoice.event.EImOnNewMessages;
import com.ixvera.linjiavoice.event.EventCloseRoom;
import com.ixvera.linjiavoice.event.FollowRoomEvent;
import com.ixvera.linjiavoice.event.MessageShowList;
import com.ixvera.linjiavoice.event.SendGiftEvent;
import com.ixvera.linjiavoice.event.SetRoomAdminEvent;
import com.ixvera.linjiavoice.floatingview.FloatingView;
import com.ixvera.linjiavoice.helper.TxLogin;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.json.live.LiveGetGift;
import com.ixvera.linjiavoice.json.live.LiveSendGiftBackBean;
import com.ixvera.linjiavoice.manage.RequestConfig;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.manage.SaveOldRoomData;
import com.ixvera.linjiavoice.modle.AddVoiceWheatBean;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.modle.CustomBecomeBestFriendMsg;
import com.ixvera.linjiavoice.modle.CustomBecomeFriendsMsg;
import com.ixvera.linjiavoice.modle.CustomBecomeNobleMsg;
import com.ixvera.linjiavoice.modle.CustomBestFriendsAllInMsg;
import com.ixvera.linjiavoice.modle.CustomBestFriendsMsg;
import com.ixvera.linjiavoice.modle.CustomCancelRequestLinkMsg;
import com.ixvera.linjiavoice.modle.CustomClearRankMsg;
import com.ixvera.linjiavoice.modle.CustomEmojMsg;
import com.ixvera.linjiavoice.modle.CustomJoinRoomMsg;
import com.ixvera.linjiavoice.modle.CustomKickUserMsg;
import com.ixvera.linjiavoice.modle.CustomManagerOtherMic;
import com.ixvera.linjiavoice.modle.CustomRequestLinkMsg;
import com.ixvera.linjiavoice.modle.CustomRoomClockMsg;
import com.ixvera.linjiavoice.modle.CustomSendGiftMsg;
import com.ixvera.linjiavoice.modle.CustomSendMsg;
import com.ixvera.linjiavoice.modle.CustomSetAdminMsg;
import com.ixvera.linjiavoice.modle.CustomShutUpMsg;
import com.ixvera.linjiavoice.modle.CustomShutUpVoiceMsg;
import com.ixvera.linjiavoice.modle.CustomSysMsg;
import com.ixvera.linjiavoice.modle.CustomUpMic;
import com.ixvera.linjiavoice.modle.CustomUpdateRoomDetail;
import com.ixvera.linjiavoice.modle.CustomWheatStatusMsg;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.HintBean;
import com.ixvera.linjiavoice.modle.LiveRoomInfoBean;
import com.ixvera.linjiavoice.modle.MicManBean;
import com.ixvera.linjiavoice.modle.RandomEmojModel;
import com.ixvera.linjiavoice.modle.RoomGameBean;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.modle.WheatTypeBean;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgAllGift;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgZaDan;
import com.ixvera.linjiavoice.ui.WebViewActivity;
import com.ixvera.linjiavoice.ui.common.Event;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.ui.dialog.EmojDialog;
import com.ixvera.linjiavoice.ui.dialog.GiftDialogFragment;
import com.ixvera.linjiavoice.ui.dialog.MicManagerDialog;
import com.ixvera.linjiavoice.ui.dialog.MsgInputDialog;
import com.ixvera.linjiavoice.ui.dialog.RankDialogFragment;
import com.ixvera.linjiavoice.ui.dialog.RoomMoreSetDialog;
import com.ixvera.linjiavoice.ui.dialog.VolumSetDialog;
import com.ixvera.linjiavoice.ui.dialog.WaitUpMicDialog;
import com.ixvera.linjiavoice.ui.live.homepage.CuckooHomePageActivity;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.ixvera.linjiavoice.ui.live.service.MusicManager;
import com.ixvera.linjiavoice.ui.live.service.RtcManager;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.ui.live.view.JoinRoomAnimView;
import com.ixvera.linjiavoice.ui.live.view.LiveRoomMsgView;
import com.ixvera.linjiavoice.ui.live.view.LiveSendGiftNewView;
import com.ixvera.linjiavoice.ui.live.view.MsgRecylerView;
import com.ixvera.linjiavoice.ui.live.view.VoiceRoomSvgaView;
import com.ixvera.linjiavoice.utils.BGEventManage;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.IMUtils;
import com.ixvera.linjiavoice.utils.LiveHeatHeartUtils;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.ixvera.linjiavoice.utils.Utils;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.ixvera.live.view.VoiceGiftItemView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间 界面
 */
public class LiveRoomActivity extends BaseLiveRoomActivity implements LiveSendGiftNewView.SendGiftViewCallback, LiveRoomCenterView.Listener, RoomCallBack, LiveHeatHeartUtils.LiveHeatInfoListener {

    /**
     * Result code for leaving through back, the header close button or a close event; also set
     * in refreshRoomInfo and by the message entry button.
     */
    public static final int FLOAT = 100;
    public static final String VOICE_IS_MC = "VOICE_IS_MC";
    /**
     * Intent extra keys read in initView; the room id decides whether the saved room is resumed or
     * the old room is closed first.
     */
    public static final String VOICE_ROOM_ID = "VOICE_ROOM_ID";
    public static final String VOICE_ROOM_PWD = "VOICE_ROOM_PWD";

    private String TAG = "语音UI";
    private EmojDialog emojDialog;

    /**
     * Static, so it outlives this activity instance; initView sets it on every launch, true only
     * when the extra room id matches the saved room's id.
     */
    public static boolean isFromFloatingView = false;

    @BindView(R.id.rl_bg_view)
    View rl_bg_view;
    @BindView(R.id.svga_view)
    VoiceRoomSvgaView svga_view;
    @BindView(R.id.gift_item_first)
    VoiceGiftItemView giftItemView;
    @BindView(R.id.rl_man)
    View rl_man;
    //加入房间动画
    @BindView(R.id.join_anim)
    JoinRoomAnimView joinRoomAnimView;
    @BindView(R.id.view_live_room_msg)
    LiveRoomMsgView view_live_room_msg;


    /**
     * Messages that arrived while the list was not auto-scrolling; it drives the unread hint and
     * is reset to zero once the list is auto-scrolling again.
     */
    private int msg_count = 0;


    private boolean init = false;

    /**
     * Privilege ids sent with each chat message; filled from room info after each load and from a
     * noble upgrade message about the current user.
     */
    private List<String> privilege_id = new ArrayList<>();


    /**
     * Last successful room-info reply; it stays null until getRoomInfo succeeds, so handlers that
     * run before that must check it.
     */
    private LiveRoomInfoBean roomInfo;
    /**
     * Starts as the intent's room id (or "" when absent), is replaced by the server's id after
     * each load, and is set to null by closeRoom.
     */
    private String roomId;
    /**
     * Countdown that only logs; onDestroy cancels it when it is set.
     */
    private TimeCount timeCount = null;

    //初始房间数据
    private VoiceRoomData roomData;
    private RankDialogFragment userRankListDialog;
    private long lastSendFaceTime;//最后一次发表情时间
    @BindView(R.id.live_header)
    LiveRoomHeaderView header_view;
    /**
     * Header actions: back goes through the confirmation dialog in onBackPressed, while close
     * leaves at once with result FLOAT and no data.
     */
    private LiveRoomHeaderView.Listner liveRoomHeaderViewListner = new LiveRoomHeaderView.Listner() {
        @Override
        public void onBack() {
            onBackPressed();
        }

        @Override
        public void onClose() {
            closeRoom();
            setResult(FLOAT, null);
            finish();
        }
    };
    @BindView(R.id.center)
    LiveRoomCenterView center;
    /**
     * Noble flag and badge image sent with chat messages; set from room info and updated by a
     * noble upgrade message for the current user.
     */
    private String is_noble;


    private String noble_img;
    /**
     * True while this user holds a seat and was switched to RTC role 1; onResume reads it to
     * restore that role and the saved mute state.
     */
    private boolean isEnter = false;

    @Override
    protected void initView() {
        super.initView();
        // The guard keeps a second register call from running, since EventBus throws when a
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        //重置申请上麦状态
        ApiUtils.isOnApplySuccess = false;

        // Keeps the screen on for as long as this window is shown, so the room does not lock
        // during a call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        QMUIStatusBarHelper.translucent(this);

        BGViewUtil.initTransP(rl_bg_view);
        // The extras are stored in fields because initData's initRoom reads them after initView
        // returns.
        extParamPwd = getIntent().getStringExtra(VOICE_ROOM_PWD);
        extParamRoomId = getIntent().getStringExtra(VOICE_ROOM_ID);


        // Example: saved room "123" and extra "123" resume the saved VoiceRoomData; extra "456"
        // keeps the new empty data and calls closeOldRoom; an empty extra starts fresh without
        // closing anything.
        String room_id = SaveOldRoomData.getInstance().getRoom_id();
        //新建房间数据对象
        roomData = new VoiceRoomData();
        if (!TextUtils.isEmpty(extParamRoomId)) {
            if (extParamRoomId.equals(room_id)) {
                isFromFloatingView = true;
                //说明从小窗直播间回来
                roomData = SaveOldRoomData.getInstance().getRoomData();
            } else {
                isFromFloatingView = false;
                //说明要切换房间了
                closeOldRoom();
            }
        } else {
            isFromFloatingView = false;

        }

        // Any exception from removing the floating window is swallowed, so opening the room
        // continues either way.
        try {
            FloatingView.get().remove();
        } catch (Exception ex) {

        }


        // Paired with unRegister in onDestroy.
        view_live_room_msg.register();


        // The loading overlay stays visible until refreshRoomInfo fades it out after the first
        // INFO or NOTIFY event.
        ll_loading.setVisibility(View.VISIBLE);

        header_view.setListner(liveRoomHeaderViewListner);
        header_view.setRoomCallBack(this);
        center.setRoomCallBack(this);
        center.setListener(this);

        // These animation handlers run for the activity's lifetime and are stopped in onDestroy.
        svga_view.startSvgaHandel();
        giftItemView.startHandel();
        joinRoomAnimView.start();

        //监听直播间热度数据
        LiveHeatHeartUtils.getInstance().setLiveHeatInfoListener(this);
    }

    /**
     * Shows the server's game list as a horizontal row of icons; a tap opens that game's url in a
     * web dialog tied to the current room id.
     */
    private void initGameView(List<RoomGameBean.GameBean> data) {
        rv_game.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_game.setAdapter(new BaseQuickAdapter<RoomGameBean.GameBean, BaseViewHolder>(R.layout.item_game, data) {

            @Override
            protected void convert(BaseViewHolder helper, RoomGameBean.GameBean item) {
                BGViewUtil.loadImg(item.getImg(), helper.getView(R.id.iv_game));
            }
        });

        ((BaseQuickAdapter) rv_game.getAdapter()).setOnItemClickListener((adapter, view, position) ->
                {
                    // The room id is read from roomData when the item is tapped, not when the list
                    // is built.
                    LiveWebViewDialogFragment.newInstance(data.get(position).getUrl(), true, true, roomData.getRoomInfo().getVoice().getId())
                            .show(getSupportFragmentManager(), "liveWebViewDialogFragment");
                }
        );

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_voice_live;
    }

    private String extParamPwd;
    private String extParamRoomId;


    /**
     * Two independent requests: the room load and the game list, in no fixed order of reply.
     */
    @Override
    protected void initData() {
        initRoom();
        getGameData();

    }

    //初始化直播间
    private void initRoom() {
        // A missing room id becomes "", so roomId and the request always get a non-null string.
        if (extParamRoomId == null) {
            extParamRoomId = "";
        }
        // The password is kept so notifyRoomInfo can fetch the room again later with the same
        // credentials.
        voice_psd = extParamPwd;
        Log.i("isEmpty", "走啊");
        roomId = extParamRoomId;
        // Messages are cleared before loading, which also drops any messages in data resumed from
        // the floating view.
        roomData.clearMsg();
        getRoomInfo(extParamPwd);
    }

    /**
     * Owner flag computed in refreshRoomInfo by comparing the room owner's id with the logged-in
     * user's id; refreshAdmin uses it to decide whether to query the manager list.
     */
    private boolean isMc;
    /**
     * Password for the current room; notifyRoomInfo fetches with it again when admin rights
     * change.
     */
    private String voice_psd;


    /**
     * Owner's user id, "" until the room loads; used to ignore the owner in the RTC offline
     * listener, to pick the home-page mode and to tell an owner leaving the mic from a guest in
     * message 60.
     */
    private String roomUserId = "";


    //刷新房间数据
    private void refreshRoomInfo() {
        //刷新房间信息
        roomInfo = roomData.getRoomInfo();
        // Runs on every INFO and NOTIFY event, so the owner flag, center view, result intent,
        // admin badge, background and message list are redrawn from roomData each time.
        isMc = roomInfo.getVoice().getUser_id().equals(SaveData.getInstance().getId());
        Log.i("UID", "UID: " + SaveData.getInstance().getId());

        center.notify(roomData);
        Log.i("语音服务", "initRoomInfo: 更新");
        // The result carries room id, avatar, title and password.
        Intent intent = new Intent();
        intent.putExtra("room_id", roomInfo.getVoice().getId());
        intent.putExtra("img", roomInfo.getVoice().getVoice_avatar());
        intent.putExtra("title", roomInfo.getVoice().getTitle());
        intent.putExtra("pwd", roomInfo.getVoice().getVoice_psd());

        // Result FLOAT carries room id, avatar, title and password; the
        // close paths later replace it with a null intent.
        setResult(FLOAT, intent);


        // The admin badge is refreshed before the loading overlay fades, so the badge is already
        // decided when the room appears.
        refreshAdmin();
        BGViewUtil.alphaOut(ll_loading);

        // The room's background image is loaded with a local mipmap as fallback.
        Utils.loadHttpImgBg(roomInfo.getVoice().getVoice_bg_image(), bg_img, R.mipmap.vlive_bg1);

        // The message list is redrawn from roomData here as well as on each NOTIFY_MSG event.
        msg_list_view.notifyMsg(roomData, this);
    }

    //刷新管理
    private void refreshAdmin() {
        // A user who is neither owner nor admin has the badge hidden and no request is made.
        // Otherwise the manager list is fetched and the pending-apply count is shown, for example
        // applySize 3 shows "3" and 0 hides the badge.
        Log.i("语音服务", "refreshAdmin: ");
        if (!isMc) {
            if (!roomInfo.getUser().getIs_admin_b()) {

                man_num.setVisibility(View.GONE);
                return;
            }
        }
        // Returns from the callback change only the badge.
        Api.getManagerList(roomInfo.getVoice().getId(), new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                MicManBean micManBean = new Gson().fromJson(body, MicManBean.class);
                int applySize = micManBean.getApplySize();
                if (applySize != 0) {
                    man_num.setText("" + applySize);
                    man_num.setVisibility(View.VISIBLE);
                } else {
                    man_num.setVisibility(View.GONE);
                }
            }

        });


    }

    //未登录IM则先登录，否则加入房间群组
    public void initIM() {

        // The current IM login user decides between logging in first and joining the room group
        // directly.
        String user = TIMManager.getInstance().getLoginUser();
        LogUtils.i("initIM: " + user);
        // Without voice info there is no group id to join, so nothing is done.
        if (roomInfo.getVoice() == null) {
            return;
        }
        // With no logged-in IM user, the client logs in and then joins the global group through
        // LoginUtils.doJoinGroupBig and the room group through applyJoinGroup.
        if (TextUtils.isEmpty(user)) {
            TxLogin.loginIm(SaveData.getInstance().getId(), SaveData.getInstance().getUserSig(), new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    // On login failure only a log is written; the room group is not joined and
                    // room IM messages will not arrive.
                    Log.e("直播聊天", "applyJoinGroup err code = " + i + ", desc = " + s);
                }

                @Override
                public void onSuccess() {
                    Log.e("直播聊天", "success");
                    LoginUtils.doJoinGroupBig();
                    applyJoinGroup();
                }
            });
        } else {
            applyJoinGroup();
        }
    }

    //获取房间信息
    private void getRoomInfo(String pwd) {
        // The music manager's playing entry is cleared before the room loads.
        MusicManager.getInstance().setPlaying(null);
        // First load of the room; the reply is parsed with fastjson, and code 1 means success.
        Api.getLiveRoomInfo(roomId, pwd, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {

                roomInfo = JSON.parseObject(body, LiveRoomInfoBean.class);
                Log.i(TAG, "onSuccess: " + body + "," + roomInfo);

                // Order matters: data is saved and stored before roomId and roomUserId are taken
                // from the reply, and initRoomIm runs before INFO, so RTC and IM are set up before
                // the UI redraws.
                if (roomInfo.getCode() == 1) {
                    try {
                        SaveData.getInstance().updateLevel(roomInfo.getUser().getLevel());
                        SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                        roomData.setRoomInfo(roomInfo);
                        roomId = roomInfo.getVoice().getId();
                        roomUserId = roomInfo.getVoice().getUser_id();
                        setRoomId(roomId);

                        initRoomIm();

                        sendUIEvent(Event.INFO);
                        header_view.showInfo(roomData);

                        // A type-5 join message goes through sendEvent, so this client shows it
                        // locally at once and the room group gets a copy.
                        CustomJoinRoomMsg customJoinRoomMsg = new CustomJoinRoomMsg();
                        customJoinRoomMsg.setSender(roomInfo.getSender_info());
                        customJoinRoomMsg.setType(5);
                        sendEvent(customJoinRoomMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onBackPressed();
                    }

                } else {
                    // A non-success code shows the server message and closes the screen.
                    ToastUtils.showShort(roomInfo.getMsg());
                    LiveRoomActivity.this.finish();
                }
            }
        });

    }

    /**
     * The game row is built only when the reply has code 1 and at least one game; otherwise the
     * row is left empty.
     */
    private void getGameData() {

        Api.getGameList(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                RoomGameBean roomGameBean = new Gson().fromJson(body, RoomGameBean.class);
                if (roomGameBean.getCode() == 1 && roomGameBean.getData().size() > 0) {
                    initGameView(roomGameBean.getData());
                }

            }
        });

    }

    //刷新房间信息
    private void notifyRoomInfo(String pwd) {
        // Fetches the room again with the stored password after admin changes. Unlike getRoomInfo
        // it parses with Gson and does not send a join message, but it still calls initRoomIm,
        // which joins the channel again and reapplies role and mute.
        Api.getLiveRoomInfo(roomId, pwd, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.i(TAG, "onSuccess: " + body + "," + roomInfo);

                LiveRoomInfoBean info = new Gson().fromJson(body, LiveRoomInfoBean.class);


                // Other codes post ERR, which finishes the activity; roomInfo keeps the last good
                // reply, so onDestroy still quits the room's IM group.
                if (info.getCode() == 1) {
                    roomInfo = info;
                    // Saving to SaveOldRoomData keeps a later return from the floating view
                    // consistent with this reply.
                    SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                    roomData.setRoomInfo(roomInfo);

                    initRoomIm();
                    roomUserId = roomInfo.getVoice().getUser_id();
                    is_noble = roomInfo.getIs_noble();
                    noble_img = roomInfo.getNoble_img();
                    privilege_id.clear();
                    privilege_id.addAll(roomInfo.getPrivilege_id());
                    roomId = roomInfo.getVoice().getId();
                    sendUIEvent(Event.INFO);
                    header_view.showInfo(roomData);
                } else {
                    ToastUtils.showShort(info.getMsg());


                    sendUIEvent(Event.ERR);
                }
            }
        });
    }

    /**
     * 房间初始化后更新管麦推流
     */
    private void initRoomIm() {
        // Joins IM first, then hands the owner id to the center view and joins the RTC channel
        // named by the room id.
        initIM();

        center.setRoomUserId(roomUserId);
        RtcManager.joinChannel(roomInfo.getVoice().getId());

        // When an RTC user other than the owner goes offline, changeUserToid is called for that
        // uid one second later. Example: roomUserId "1024" and uid 1024 are ignored.
        RtcManager.setOfflineListener(new RtcManager.OfflineListener() {
            @Override
            public void liveMac(int uid) {

                if ((uid + "").equals(roomUserId)) {
                    return;
                }

                //对方退出直播间
                Log.i("LiveRoomActivity", "****" + uid);
                // The Handler is built inside runOnUiThread, so its no-argument constructor binds
                // to the main looper even if the listener fires on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Api.changeUserToid(roomId, uid, new StringCallback() {
                                    @Override
                                    public void onSuccess(String body, Call call, Response response) {
                                    }
                                });

                            }
                        }, 1000);
                    }
                });
            }
        });
        //恢复耳返、混响和静音设置
        onRoomCallbackEnableInEarMonitoring(roomData.getEarSet());
        // Reverb and mute come from roomData, so a room resumed from the floating view keeps its
        // earlier settings.
        onRoomCallbackSetVoiceRever(roomData.getVoiceRever());
        onRoomCallbackMuteMe(roomData.getMute());

        // Mic icon: the off image when muted, the on image otherwise.
        icon_mk.setImageResource(roomData.getMute() ? R.mipmap.more_mkoff : R.mipmap.more_mkf);

        // A user who is owner or already holds a seat gets role 1 and isEnter true; everyone else
        // gets role 2.
        boolean upMic = roomData.getRoomInfo().isOnMic(SaveData.getInstance().getId());
        if (roomInfo.isMC() || upMic) {
            // Role 1 unmutes, so a muted user's own setting is applied again after it.
            boolean mute = roomData.getMute();
            RtcManager.setClientRole(1);
            onRoomCallbackMuteMe(mute);
            isEnter = true;
        } else {
            RtcManager.setClientRole(2);
            isEnter = false;
        }
        // Noble data is refreshed on every setup, so chat messages sent after a reload carry the
        // current badge and privileges.
        is_noble = roomInfo.getIs_noble();
        noble_img = roomInfo.getNoble_img();
        privilege_id.clear();
        privilege_id.addAll(roomInfo.getPrivilege_id());
    }

    /**
     * Leaving needs confirmation: cancel only closes the dialog, confirm closes the room, sets
     * result FLOAT with no data and finishes.
     */
    @Override
    public void onBackPressed() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("是否退出该房间？")

                .addAction(0, "取消", 0, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        closeRoom();
                        setResult(FLOAT, null);
                        finish();
                    }
                })
                .show();

    }


    /**
     * Applies mute to the local RTC stream, broadcasts this user's voice status (0 when muted, 1
     * when open), and stores the flag under "muteMe" in the "voice" preferences.
     */
    @Override
    public void onRoomCallbackMuteMe(boolean mute) {
        RtcManager.muteLocalAudioStream(mute);
        VolumeView.sendChangeVoiceStatus(StringUtils.toInt(SaveData.getInstance().getId()), mute ? 0 : 1);//禁言
        SPUtils.getInstance("voice").put("muteMe", mute);
    }

    /**
     * Applies the reverb preset to RTC and stores it under "getVoiceRever" in the "voice"
     * preferences.
     */
    @Override
    public void onRoomCallbackSetVoiceRever(int mVoiceRever) {
        RtcManager.setLocalVoiceReverbPreset(mVoiceRever);//设置语音音效
        SPUtils.getInstance("voice").put("getVoiceRever", mVoiceRever);
    }

    /**
     * In-ear monitoring volume is fixed at 80 whenever monitoring is switched; the on/off choice
     * is stored as "ear_set".
     */
    @Override
    public void onRoomCallbackEnableInEarMonitoring(boolean isEnble) {
        RtcManager.enableInEarMonitoring(isEnble);//设置耳返
        RtcManager.setInEarMonitoringVolume(80);
        SPUtils.getInstance("voice").put("ear_set", isEnble);
    }

    /**
     * Playback volume, 50 until the user changes it; also the starting value shown in the volume
     * dialog.
     */
    private int voiceVolume = 50;

    @Override
    public void onRoomCallbackSetVolume(int volume) {
        // The volume is kept in this field so the next volume dialog opens at the current value.
        voiceVolume = volume;
        RtcManager.adjustPlaybackSignalVolume(voiceVolume);//设置音效
        Log.e("设置音量", voiceVolume + "");
    }

    /**
     * index selects the seat from the room's wheat_type list. Leaving a seat the user holds stores
     * muteMe true, switches to role 2 and sends meUpMic(false) before the request, whose reply is
     * only logged. Otherwise it requests the seat: success sets role 1 and sends the seat's gift
     * earnings, while failure or a network error sets role 2 and sends meUPError.
     */
    @Override
    public void onRoomCallbackUpMic(final boolean up, final int index) {

        EvenWheatBean findMe = roomInfo.findMe();
        final String wid = roomInfo.getVoice().getWheat_type().get(index).getWheat_id();
        if (!up && findMe != null) {
            Log.i(TAG, "下麦onSuccess: ");

            SPUtils.getInstance("voice").put("muteMe", true);
            RtcManager.setClientRole(2);
            isEnter = false;
            sendEvent(LiveRoomEvent.meUpMic(false, wid, ""));
            Api.leaveMic(roomId, wid, findMe.getUser_id(), new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    Log.i(TAG, "下麦: " + body);
                }
            });

            return;
        }
        // The loading dialog is hidden in both onSuccess and onError.
        showLoadingDialog("申请上麦中...");
        Api.upMic(roomInfo.getVoice().getId(), wid, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {


                hideLoadingDialog();
                Log.i(TAG, "上麦onSuccess: " + body);
                AddVoiceWheatBean userBean = new Gson().fromJson(body, AddVoiceWheatBean.class);
                if (userBean.isOk()) {
                    RtcManager.setClientRole(1);
                    isEnter = true;
                    sendEvent(LiveRoomEvent.meUpMic(true, wid, userBean.getGift_earnings()));
                    ToastUtils.showShort("上麦成功");
                } else {
                    RtcManager.setClientRole(2);
                    isEnter = false;
                    ToastUtils.showShort("上麦失败");
                    sendEvent(LiveRoomEvent.meUPError(false, wid, ""));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideLoadingDialog();
                RtcManager.setClientRole(2);
                isEnter = false;
                ToastUtils.showShort("上麦失败");
                sendEvent(LiveRoomEvent.meUPError(false, wid, ""));
            }
        });
    }

    @Override
    public void onRoomCallbackApplyMic(String wheat_id) {
        showLoadingDialog("申请上麦中...");
        Api.upMic(roomId, wheat_id, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                hideLoadingDialog();
                Log.i(TAG, "申请上麦onSuccess: " + body);
                AddVoiceWheatBean addVoiceWheatBean = JSON.parseObject(body, AddVoiceWheatBean.class);
                if (addVoiceWheatBean.isOk()) {
                    ApiUtils.isOnApplySuccess = true;
                    ToastUtils.showShort("已申请上麦");
                    sendEvent(new CustomRequestLinkMsg());
                } else {
                    ToastUtils.showShort("申请失败");

                }
            }
        });
    }

    @Override
    public void onRoomCallbackCancelApply() {
        Api.cancelApply(roomId, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.i(TAG, "取消上麦onSuccess: " + body);
                HintBean hintBean = JSON.parseObject(body, HintBean.class);
                if (hintBean.isOk()) {
                    ToastUtils.showShort("已取消申请上麦");
                    sendEvent(new CustomCancelRequestLinkMsg());
                } else {
                    ToastUtils.showShort("取消失败");
                }
            }
        });
    }

    @Override
    public void onRoomCallbackApplyMic(final int index) {
        //路人申请上麦
        String wheat_id = roomInfo.getVoice().getWheat_type().get(index).getWheat_id();
        showLoadingDialog("申请中...");
        Api.upMic(roomId, wheat_id, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                hideLoadingDialog();
                Log.i(TAG, "申请上麦onSuccess: " + body);
                AddVoiceWheatBean addVoiceWheatBean = JSON.parseObject(body, AddVoiceWheatBean.class);
                if (addVoiceWheatBean.isOk()) {
                    ApiUtils.isOnApplySuccess = true;
                    ToastUtils.showShort("已申请上麦");
                    sendEvent(new CustomRequestLinkMsg());
                } else {
                    ToastUtils.showShort("申请失败");

                }
            }
        });
    }

    @Override
    public void onRoomCallbackSetWheatStatus(final int index, final String status) {
        final String wid = roomInfo.getVoice().getWheat_type().get(index).getWheat_id();
        Api.setWheatStatus(roomId, wid, status, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.i(TAG, "修改座位状态onSuccess: " + body);
                HintBean hintBean = JSON.parseObject(body, HintBean.class);
                if (hintBean.isOk()) {
                    ToastUtils.showShort("修改成功");
                    sendEvent(LiveRoomEvent.wheatStatus(wid, status));
                } else {
                    ToastUtils.showShort("修改失败");
                }
            }
        });
    }

    @Override
    public void onRoomCallbackManagerOtherMic(final boolean isMac, MicManBean.ListBean bean, String gift_earnings) {
        String wid = roomInfo.getVoice().getWheat_type().get((Integer.parseInt(bean.getLocation()) - 1)).getWheat_id();
        UserModel userModel = new UserModel();
        userModel.setId(bean.getUser_id());
        userModel.setUser_nickname(bean.getUser_nickname());
        userModel.setAvatar(bean.getAvatar());
        sendEvent(LiveRoomEvent.managerOtherMic(isMac, wid, userModel, gift_earnings));

    }


    @Override
    public void onRoomCallbackManagerOtherMic(boolean isMac, String wheatId, UserModel userModel, String gift_earnings) {
        sendEvent(LiveRoomEvent.managerOtherMic(isMac, wheatId, userModel, gift_earnings));
    }

    @Override
    public void onRoomCallbackManagerOtherMic(final boolean isMac, final UserModel bean) {
        String wheatId;
        if (isMac) {
            wheatId = roomInfo.getEmptWheatId();
            if (TextUtils.isEmpty(wheatId)) {
                ToastUtils.showShort("座位已满");
                return;
            }
        } else {
            //下麦操作
            wheatId = roomInfo.getWidForUid(bean.getUser_id());
            if (wheatId == null) {
                return;
            }
        }
        if (isMac) {
            Api.voice_up(roomData.getRoomInfo().getVoice().getId(), wheatId, bean.getUser_id(), new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    Log.i(TAG, "管理别人上下麦: " + body);


                    AddVoiceWheatBean addVoiceWheatBean = new Gson().fromJson(body, AddVoiceWheatBean.class);
                    if (addVoiceWheatBean.isOk()) {

                        ToastUtils.showShort("抱人上麦成功");
                        // A fresh UserModel is built with id, nickname and avatar for the event.
                        UserModel userModel = new UserModel();
                        userModel.setId(bean.getUser_id());
                        userModel.setUser_nickname(bean.getUser_nickname());
                        userModel.setAvatar(bean.getAvatar());
                        sendEvent(LiveRoomEvent.managerOtherMic(isMac, wheatId, userModel, addVoiceWheatBean.getGift_earnings()));

                    } else {
                        ToastUtils.showShort("抱人上麦失败");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showShort("请重试");
                }
            });
        } else {
            Api.agreeMic(roomData.getRoomInfo().getVoice().getId(), wheatId, bean.getUser_id(), false, new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    Log.i(TAG, "管理别人上下麦: " + body);


                    AddVoiceWheatBean addVoiceWheatBean = new Gson().fromJson(body, AddVoiceWheatBean.class);
                    if (addVoiceWheatBean.isOk()) {
                        ToastUtils.showShort("抱下麦成功");
                        // Only the id is needed to clear a seat, so the down event carries no
                        // nickname or avatar.
                        UserModel userModel = new UserModel();
                        userModel.setId(bean.getUser_id());
                        sendEvent(LiveRoomEvent.managerOtherMic(isMac, wheatId, userModel, addVoiceWheatBean.getGift_earnings()));


                    } else {
                        ToastUtils.showShort("抱下麦失败");

                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showShort("请重试");
                }
            });
        }

    }

    @Override
    public void onRoomCallbackKickOut(final String uid) {
        // On success a kickOut event goes to the room so clients remove the user; failures show
        // only a retry toast.
        Api.kickOutUser(roomData.getRoomInfo().getVoice().getId(), uid, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                final HintBean hintBean = HintBean.get(body);
                if (hintBean.isOk()) {
                    sendEvent(LiveRoomEvent.kickOut(uid));
                    ToastUtils.showShort("踢出房间成功");
                } else {
                    ToastUtils.showShort("请重试");
                }
            }
        });

    }

    @Override
    public void onRoomCallbackCanSendMessage(final boolean isCan, final String uid) {
        sendEvent(LiveRoomEvent.canSendMessage(uid, isCan));
    }

    @Override
    public void onRoomCallbackSetAdmin(final boolean isSet, final String uid) {
        // isSet picks add or remove both in the request and in the toast; a refused request shows
        // the server's message.
        Api.setAdmin(isSet, roomData.getRoomInfo().getVoice().getId(), uid, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                final HintBean bean = HintBean.get(body);
                if (bean.isOk()) {
                    ToastUtils.showShort((isSet?"添加":"取消") + "管理员成功");
                    sendEvent(LiveRoomEvent.setAdmin(uid, isSet));
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onRoomCallbackSendEmoj(String url, final String msg) {
        // At most one emoji every 5000 ms. Example: a send at t=0 blocks a second at t=3000 and
        // allows one at t=5000. A value of 0 means none sent yet, and rejected tries do not move
        // the timer.
        if (lastSendFaceTime != 0 && System.currentTimeMillis() - lastSendFaceTime < 5000) {
            ToastUtils.showLong("发送太快了！");
            return;
        }
        lastSendFaceTime = System.currentTimeMillis();
        emojDialog.hide();
        randomEmoj(url, msg);
    }

    private GiftDialogFragment giftDialogFragment;

    @Override
    public void onRoomCallbackSendGif(UserModel mUser, String gif_id, String gif_name, String gif_img, String gif_webp, int sendNum, String to_user_id, String to_user_nickname, int type) {
        sendEvent(LiveRoomEvent.sendGifs(mUser, gif_id, gif_name, gif_img, gif_webp, sendNum, to_user_id, to_user_nickname, type));
    }

    @Override
    public void onRoomCallbackSendMsg(String msg) {
        // Chat messages carry the sender's current noble flag, badge and privileges.
        sendEvent(LiveRoomEvent.sendMsg(msg, is_noble, noble_img, privilege_id));
    }

    @Override
    public void onRoomCallbackClearTicket(String uid) {
        sendEvent(LiveRoomEvent.clearRankMsg(uid));
    }


    @Override
    public void onRoomCallbackOpenRankList(String mid, String type) {

        boolean isAdmin;
        // Owner or room admin opens the rank list in admin mode; a new dialog is built on every
        // call.
        if (roomData.getRoomInfo().isMC() || roomData.getRoomInfo().getUser().getIs_admin_b()) {
            isAdmin = true;
        } else {
            isAdmin = false;
        }

        userRankListDialog = null;
        userRankListDialog = new RankDialogFragment(isAdmin, mid, roomId, type, roomData, this);
        userRankListDialog.show(getSupportFragmentManager(), "userRankListDialog");

    }

    @Override
    public void onRoomCallbackToHomePage(String uid) {
        // The flag passed to the home page is true only when uid is the room owner's id.
        if (uid.equals(roomUserId)) {
            CuckooHomePageActivity.start(LiveRoomActivity.this, uid, true);
        } else {
            CuckooHomePageActivity.start(LiveRoomActivity.this, uid, false);
        }


    }

    @Override
    public void onSendDialogDis() {
        giftDialogFragment.dismiss();
    }

    @Override
    public void onSendMsg(String msg) {

    }

    /**
     * Joins the room's IM group. After a successful join, an owner who finds someone else on seat
     * 1 sends a managerOtherMic(false) event to take that user off.
     */
    private void applyJoinGroup() {
        TIMGroupManager.getInstance().applyJoinGroup(roomInfo.getVoice().getGroup_id(), "some reason", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e("直播聊天", "applyJoinGroup err code = " + i + ", desc = " + s);
            }

            @Override
            public void onSuccess() {
                Log.i("直播聊天", "applyJoinGroup success" + roomInfo.getVoice().getGroup_id());

                if (roomInfo.isMC()) {
                    EvenWheatBean location = roomInfo.getLocationUser(1);
                    if (location != null && !roomInfo.isMC(location.getUser_id())) {
                        Log.i(LiveRoomActivity.this.TAG, "麦序冲突");
                        UserModel userModel = new UserModel();
                        userModel.setId(location.getUser_id());

                        sendEvent(LiveRoomEvent.managerOtherMic(false, roomInfo.getWidForUid(location.getUser_id()), userModel, ""));

                    }
                }
            }
        });
    }


    //关闭房间
    private void closeRoom() {
        // Clearing the saved room data first means a later launch with this id starts fresh
        // instead of resuming; the RTC channel is left at once.
        init = false;
        SaveOldRoomData.getInstance().clearData();
        RtcManager.leaveChannel();

        // A room closed before its info has loaded has no seat to release and nothing to announce.
        EvenWheatBean findMe = roomInfo == null ? null : roomInfo.findMe();
        // Only a seated user who is not the owner releases the seat, both on the server and with a
        // meUpMic(false) event.
        if (findMe != null && !roomData.getRoomInfo().getVoice().getUser_id().equals(SaveData.getInstance().getId())) {

            Api.leaveMic(roomId, roomInfo.getMeWid(), roomInfo.findMe().getUser_id(), new StringCallback() {
                @Override
                public void onSuccess(String body, Call call, Response response) {
                    Log.i(TAG, "下麦: " + body);
                }
            });
            sendEvent(LiveRoomEvent.meUpMic(false, roomInfo.getMeWid(), ""));
        }
        roomData.clearMsg();
        // roomId is passed by value, so setting the field to null afterwards does not change this
        // request.
        Api.quitRoom(roomId, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.i(TAG, "onSuccess: 退出直播间");
                if (roomInfo != null) sendEvent(new CustomCancelRequestLinkMsg());

            }
        });

        // sendEvent reads roomInfo's group id, which is why both events here check roomInfo for
        // null.
        if (roomInfo != null) sendEvent(LiveRoomEvent.joinRoom(false));
        //心跳停止
        LiveHeatHeartUtils.getInstance().stopHeartTime();
        //移除房间信息
        roomId = null;

        // Room music is closed as the last step of leaving.
        MusicManager.getInstance().closeMusic();

    }

    /**
     * EventBus delivers these objects to this activity's own MAIN-thread subscribers, such as
     * onEvent and onLiveRoomEvent.
     */
    private void sendUIEvent(Object event) {
        Log.i(TAG, "sendUIEvent: " + event);
        EventBus.getDefault().post(event);
    }


    /**
     * Emoji need a seat. The server's random url is preferred; when it is missing, a non-empty msg
     * is sent instead, and when both are empty nothing is sent.
     */
    private void randomEmoj(String url, String msg) {
        if (roomInfo.findMe() == null) {
            ToastUtils.showLong("上麦后才可以发送表情！");
            return;
        }
        Api.randomEmoj(url, new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                RandomEmojModel emojModel = new Gson().fromJson(body, RandomEmojModel.class);
                if (emojModel.isOk() && !TextUtils.isEmpty(emojModel.getData().getUrl())) {
                    sendEvent(LiveRoomEvent.sendEmoj(emojModel.getData().getUrl()));
                } else if (!TextUtils.isEmpty(msg)) {
                    sendEvent(LiveRoomEvent.sendEmoj(msg));
                }
            }
        });
    }

    /**
     * Only gifts with an SVGA animation go to the SVGA view; others are skipped here.
     */
    public void addSvgAMsg(CustomSendGiftMsg customSendGiftMsg) {
        if (!TextUtils.isEmpty(customSendGiftMsg.getSvga())) {
            svga_view.addSvgaGiftMsg(customSendGiftMsg);
        }
    }

    @Override
    @OnClick({R.id.view_live_room_msg, R.id.click_msg,
            R.id.click_emoj, R.id.click_more, R.id.click_gif,
            R.id.more_sy, R.id.more_mkf,
            R.id.pos_manager,
            R.id.live_center_noble_iv,
            R.id.msg_hint
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_center_noble_iv: {
                // The noble centre url gets the room id appended as the vid query parameter.
                WebViewActivity.openH5Activity(LiveRoomActivity.this, true, "贵族中心",
                        ConfigModel.getInitData().getApp_h5().getNoble_url() + "?vid=" + roomData.getRoomInfo().getVoice().getId());
            }
            break;
            case R.id.more_sy:
                Log.e("设置音量3", voiceVolume + "");
                VolumSetDialog volumSetDialog = new VolumSetDialog(this, voiceVolume);
                volumSetDialog.show(this);
                break;
            case R.id.more_mkf:
                // The mic toggle asks the server first; only an ok reply flips the local mute
                // state and the icon.
                Api.closeMic(roomData.getRoomInfo().getVoice().getId(), SaveData.getInstance().getId(), new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {

                        HintBean bean = JSON.parseObject(body, HintBean.class);
                        if (bean.isOk()) {
                            onRoomCallbackMuteMe(!roomData.getMute());
                            icon_mk.setImageResource(roomData.getMute() ? R.mipmap.more_mkoff : R.mipmap.more_mkf);
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });

                break;
            case R.id.msg_hint:
                msg_list_view.toBottom();
                BGViewUtil.alpha(msg_hint, false);
                break;
            case R.id.pos_manager:

                // Owner or admin gets the seat manager dialog; other users get the waiting dialog.
                if (roomData.getRoomInfo().isMC() || roomData.getRoomInfo().getUser().getIs_admin_b()) {
                    MicManagerDialog micManagerDialog = new MicManagerDialog(this);
                    micManagerDialog.show(roomData, this);
                } else {
                    WaitUpMicDialog micManagerDialog = new WaitUpMicDialog(this);
                    micManagerDialog.show(roomData, this);


                }
                break;
            case R.id.click_more:
                RoomMoreSetDialog roomMoreSetDialog = new RoomMoreSetDialog(this);
                // The callback closes the room with result 200 for users who are not owner; for
                // the owner it only hides the dialog.
                roomMoreSetDialog.show(this, roomData, () -> {
                    if (roomData.getRoomInfo().isMC()) {
                        roomMoreSetDialog.hide();
                        return;
                    }
                    closeRoom();
                    setResult(200, null);
                    finish();
                });
                break;
            case R.id.click_emoj:
                // The emoji dialog is built once and reused on later taps.
                if (emojDialog == null) {
                    emojDialog = new EmojDialog(this);
                }
                emojDialog.show(roomData, this);
                break;
            case R.id.click_gif:
                // The gift dialog opens with the room owner as receiver.
                toShowGiftDialog(roomInfo.getVoice().getUser_id());
                break;
            case R.id.view_live_room_msg:
                // Opening messages posts MessageShowList type 1, then leaves the room with result
                // FLOAT.
                MessageShowList messageList = new MessageShowList();
                messageList.type = 1;
                BGEventManage.post(messageList);
                closeRoom();
                setResult(FLOAT, null);
                finish();
                break;
            case R.id.click_msg: {
                MsgInputDialog dialog = new MsgInputDialog(this, roomData, this);
                dialog.show();
            }
            break;
        }
    }

    @Override
    public void onClickSend(LiveGetGift.DataBean commonDataGiftBean, int number) {


    }

    private void toShowGiftDialog(String to_user_id) {
        // The dialog is built once and later calls reuse the same fragment; the receiver is set on
        // every opening.
        if (giftDialogFragment == null) {
            giftDialogFragment = new GiftDialogFragment(roomInfo.getVoice().getId(), SaveData.getInstance().getId(), roomData,
                    this);
            giftDialogFragment.setmCallback(this);
        }
        giftDialogFragment.setToUserId(to_user_id);

        giftDialogFragment.show(getSupportFragmentManager(), "gif");
    }

    @Override
    public void onSendGiftSuccess(LiveSendGiftBackBean bean) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRoomCallbackSendGift(String user_id) {
        toShowGiftDialog(user_id);
    }

    @Override
    public void onClickMic(String user_id) {
        toShowGiftDialog(user_id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeFlowChange(EFlowBean flowBean) {
        if (this.roomData != null) {
            this.roomData.getRoomInfo().getVoice().setIs_focus(Integer.valueOf(flowBean.getIs_flow()));
            header_view.concern(Integer.valueOf(flowBean.getIs_flow()));
        }
    }


    /**
     * 设置管理员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRoomAdminEvent(SetRoomAdminEvent event) {
        notifyRoomInfo(voice_psd);
        //发送通知
        if (event.getIs_admin() == 1) {
            if (roomInfo.isMe(event.getUser_id())) {
                ToastUtils.showShort("您已经被房主设置为管理员");
                sendUIEvent(Event.NOTIFY);
            }
        } else if (event.getIs_admin() == 0) {
            if (roomInfo.isMe(event.getUser_id())) {
                ToastUtils.showShort("您已经被取消管理员权限");
                sendUIEvent(Event.NOTIFY);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowRoomEvent event) {
        header_view.concern(event.getFollow());
    }

    /**
     * 打开送礼弹窗，默认送给房主
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGiftEvent(SendGiftEvent event) {
        // Ignored until the room has loaded, because the default receiver is the owner from
        // roomInfo.
        if (roomInfo == null) {
            return;
        }
        //处理赠送礼物
        onRoomCallbackSendGift(roomInfo.getVoice().getUser_id());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVoiceStatus(CuckooLiveRoomChangeVoiceStatusEvent event) {
        Log.e("onChangeVoiceStatus", "" + event.getUid());
        for (EvenWheatBean bean : roomInfo.getEven_wheat()) {
            if (event.getUid() == StringUtils.toInt(bean.getUser_id())) {
                bean.setVoice_status(event.getStatus());
                //自己的麦克风状态变化时同步静音按钮
                if (StringUtils.toInt(SaveData.getInstance().getId()) == event.getUid()
                        && (event.getStatus() == 0 || roomData.getMute())) {
                    SPUtils.getInstance("voice").put("muteMe", event.getStatus() == 0);
                    icon_mk.setImageResource(roomData.getMute() ? R.mipmap.more_mkoff : R.mipmap.more_mkf);
                }
                center.notifyForMic(roomData, bean.getLocation());
            }
        }
    }

    @Override
    protected void initPlayerDisplayData() {

    }

    @Override
    protected void initSet() {

    }

    @BindView(R.id.more_mkf)
    ImageView icon_mk;
    @BindView(R.id.rv_game)
    RecyclerView rv_game;
    @BindView(R.id.iv_bg_img)
    ImageView bg_img;
    @BindView(R.id.ll_loading)
    View ll_loading;
    /**
     * Text showing how many messages arrived while the list was scrolled up.
     */
    @BindView(R.id.msg_size)
    TextView ms_size;
    @BindView(R.id.msg_hint)
    View msg_hint;
    @BindView(R.id.msg_recy)
    MsgRecylerView msg_list_view;
    /**
     * Pending mic-apply count, shown only to owner and admins.
     */
    @BindView(R.id.manger_num)
    TextView man_num;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTimNewMessage(EImNewGiftMessages event) {
        String peer = event.peer;

        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getVoice().getGroup_id()) &&
                !roomInfo.getVoice().getGroup_id().equals(peer) && !peer.equals(RequestConfig.getConfigObj().getGroupId())) {
            //退出其他房间的群组
            IMUtils.quitGroup(peer, null);
            LogUtils.i("quitGroup other room:" + peer);
            return;
        }
        onNewLiveRoomMsg(event.msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomTimNewMessage(EImOnNewMessages event) {
        String peer = event.msg.getConversationPeer();
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getVoice().getGroup_id()) &&
                !roomInfo.getVoice().getGroup_id().equals(peer) && !peer.equals(RequestConfig.getConfigObj().getGroupId())) {
            //退出其他房间的群组
            IMUtils.quitGroup(peer, null);
            LogUtils.i("quitGroup other room:" + peer);
            return;
        }
        LogUtils.i("LiveRoomActivity-onRoomTimNewMessage", "房间新消息: type = " + event.msg.getCustomMsgType());
        onNewLiveRoomMsg(event.msg.getCustomMsg());
    }

    @Override
    public void onLiveHeatInfoListener(String data) {
        // Heat data from the heartbeat listener goes straight to the center view.
        center.setHeatData(data);

    }

    /**
     * Countdown bound to a user id; its ticks and finish only write logs.
     */
    class TimeCount extends CountDownTimer {
        private int uid;


        public TimeCount(long millisInFuture, long countDownInterval, int uid) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.uid = uid;
        }

        @Override
        public void onFinish() {

            Log.i("LiveRoomActivity", "***Finish");

        }

        @Override
        public void onTick(long millisUntilFinished) {


            Log.i("LiveRoomActivity", "***Tick");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (roomInfo != null && roomInfo.getVoice() != null) {
            RtcManager.joinChannel(roomInfo.getVoice().getId());
        }
        if (isEnter) {
            // Role 1 unmutes, so a muted user's own setting is applied again after it.
            boolean mute = roomData.getMute();
            RtcManager.setClientRole(1);
            onRoomCallbackMuteMe(mute);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("LiveRoomActivity", "*******exit");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (roomInfo != null && roomInfo.getVoice() != null) {
            IMUtils.quitGroup(roomInfo.getVoice().getGroup_id(), null);
        }
        view_live_room_msg.unRegister();
        if (svga_view != null)
            svga_view.stopSvgaHandel();
        if (giftItemView != null)
            giftItemView.stopHandel();
        if (joinRoomAnimView != null)
            joinRoomAnimView.stop();
        roomData = null;
        header_view.destory();
        center.onDestory();
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /**
     * Wraps a bare SVGA path in a gift message so it goes through the gift animation queue.
     */
    private void toSendSvga(String svga) {
        CustomSendGiftMsg customSendGiftMsg = new CustomSendGiftMsg();

        customSendGiftMsg.setSvga(svga);

        addSvgAMsg(customSendGiftMsg);
    }

    /**
     * Variant that also sets the image key and caption text shown with the animation.
     */
    private void toSendSvga(String svga, String key, String text) {
        CustomSendGiftMsg customSendGiftMsg = new CustomSendGiftMsg();

        customSendGiftMsg.setSvga(svga);
        customSendGiftMsg.setText(text);
        customSendGiftMsg.setKey(key);
        addSvgAMsg(customSendGiftMsg);
    }

    /**
     * Dispatches room messages by type; unknown types are ignored. It runs for incoming IM
     * messages and for this client's own messages from sendEvent, so local actions take effect
     * before any echo. It is synchronized with sendEvent on this activity.
     */
    public synchronized void onNewLiveRoomMsg(final CustomMsg customMsg) {
        Log.i(TAG, "onLiveMsg: " + customMsg.getType());
        switch (customMsg.getType()) {
            case 0:
                // Type 0 is plain chat: it only goes into the message list.
                addIMMsg((CustomSendMsg) customMsg);
                break;
            case 1:
                CustomSendGiftMsg customSendGiftMsg = (CustomSendGiftMsg) customMsg;
                Log.i("onLiveMsgName", customSendGiftMsg.getSender().getUser_nickname());
                Log.i("onLiveMsgName1", customSendGiftMsg.getUser().getUser_nickname());
                if (!TextUtils.isEmpty(customSendGiftMsg.getUser().getTo_user_nickname())) {
                    Log.i("onLiveMsgName2", customSendGiftMsg.getUser().getTo_user_nickname());
                }
                // Gift messages are also posted to EventBus, where onLiveRoomEvent starts the SVGA
                // and gift-bar animations; the receiver's ticket total is then updated.
                sendUIEvent(customSendGiftMsg);
                addIMMsg(customSendGiftMsg);
                //刷新礼物票数
                center.notifyTotalTicket(customSendGiftMsg.getTo_user_id(), customSendGiftMsg.getTotal_ticket(), customSendGiftMsg.getRoom_divide_info());
                break;
            case 99:

                CustomBecomeFriendsMsg customBecomeFriendsMsg = (CustomBecomeFriendsMsg) customMsg;
                // The friend message's list text is taken from its gem info.
                customBecomeFriendsMsg.setText(customBecomeFriendsMsg.getSend_gem_info().getSend_msg());
                addIMMsg(customBecomeFriendsMsg);

                break;
            case 5:

                CustomJoinRoomMsg customJoinRoomMsg = (CustomJoinRoomMsg) customMsg;
                // Posting the join message starts the entry animation in onLiveRoomEvent. A sender
                // with a car gets a car caption instead: car_type "1" puts nickname before car
                // name and plays the SVGA without key, and other types put the car name first and
                // pass key and caption.
                sendUIEvent(customMsg);
                if (!TextUtils.isEmpty(customJoinRoomMsg.getSender().getCar_name())) {
                    CustomJoinRoomMsg joinRoomMsg = new CustomJoinRoomMsg();
                    joinRoomMsg.setType(5);
                    joinRoomMsg.setSender(customJoinRoomMsg.getSender());
                    if ("1".equals(customJoinRoomMsg.getSender().getCar_type())) {
                        joinRoomMsg.setText(customJoinRoomMsg.getSender().getUser_nickname() + "乘坐" + customJoinRoomMsg.getSender().getCar_name() + " 驾到");
                        toSendSvga(customJoinRoomMsg.getSender().getCar_svga());
                    } else {
                        joinRoomMsg.setText(customJoinRoomMsg.getSender().getCar_name() + customJoinRoomMsg.getSender().getUser_nickname() + " 驾到");
                        toSendSvga(customJoinRoomMsg.getSender().getCar_svga(), customJoinRoomMsg.getSender().getImg_key(), customJoinRoomMsg.getSender().getCar_name() + customJoinRoomMsg.getSender().getUser_nickname() + " 驾到");
                    }
                    addIMMsg(joinRoomMsg);
                } else {
                    customJoinRoomMsg.setText(customJoinRoomMsg.getSender().getUser_nickname() + "加入房间");
                    addIMMsg(customJoinRoomMsg);

                }

                // The header's user count goes up for everyone except the current user's own join,
                // and the owner's join clears the host-away state.
                if (!customMsg.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
                    header_view.changeUserNum(true);
                }

                if (roomData.getRoomInfo() != null && customMsg.getSender().getUser_id().equals(roomData.getRoomInfo().getVoice().getUser_id()))
                    center.setHostLeave(false);
                break;
            case 6:

                // Type 6 is a departure: the count goes down, and the owner leaving marks the host
                // away.
                header_view.changeUserNum(false);

                if (customMsg.getSender().getUser_id().equals(roomData.getRoomInfo().getVoice().getUser_id()))
                    center.setHostLeave(true);
                break;
            case 55:
            case 56:
                //上麦申请变化，房主和管理员刷新申请数
                if (roomInfo.isMC() || roomInfo.getUser().getIs_admin_b()) {
                    sendUIEvent(Event.APPLY);

                }
                break;
            case 57: {//管理抱人上下麦消息
                CustomManagerOtherMic customManagerOtherMic = (CustomManagerOtherMic) customMsg;

                // Type 57 is a manager seating a user. The seat is found from the wheat id, and
                // the user is appended to even_wheat with the seat's gift earnings.
                int mic = roomInfo.getLocationFromWheat_id(customManagerOtherMic.getWheat_id());
                EvenWheatBean bean = new EvenWheatBean(
                        customMsg.getUser().getUser_id(),
                        customMsg.getUser().getUser_nickname(),
                        customMsg.getUser().getAvatar(),
                        mic,
                        customManagerOtherMic.getGift_earnings()
                );

                roomInfo.getEven_wheat().add(
                        bean
                );


                //如果上麦的是自己
                if (customMsg.getUser().getUser_id().equals(SaveData.getInstance().getId())) {
                    //把身份切换成主播，并按禁麦状态设置静音
                    isEnter = true;
                    // A seated user's pending apply is cleared, and the stream is muted when
                    // is_ban_voice is "1".
                    ApiUtils.isOnApplySuccess = false;
                    RtcManager.setClientRole(1);
                    onRoomCallbackMuteMe(roomInfo.getUser().getIs_ban_voice().equals("1"));
                    Log.i(TAG, "onMsg: 可以上麦" + roomInfo.getEven_wheat().size() + new Gson().toJson(bean));
                }

                // Saving after each seat change keeps a later return from the floating view on the
                // same seat list.
                SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                sendUIEvent(Event.INFO);
            }
            break;
            case 94: {
                CustomBecomeNobleMsg customBecomeNobleMsg = (CustomBecomeNobleMsg) customMsg;
                // Type 94 is a noble upgrade: the list text and SVGA come from nobleInfo, and for
                // the current user the stored noble flag, badge and privileges are replaced.
                customBecomeNobleMsg.setText(customBecomeNobleMsg.getNobleInfo().getSend_msg());
                addIMMsg(customBecomeNobleMsg);

                Log.e("Noble_svga", customBecomeNobleMsg.getNobleInfo().getNoble_svga());
                toSendSvga(customBecomeNobleMsg.getNobleInfo().getNoble_svga());

                if (roomInfo.isMe(customBecomeNobleMsg.getSender().getUser_id())) {
                    is_noble = customBecomeNobleMsg.getNobleInfo().getIs_noble();
                    noble_img = customBecomeNobleMsg.getNobleInfo().getNoble_img();
                    privilege_id.clear();
                    privilege_id.addAll(customBecomeNobleMsg.getNobleInfo().getPrivilege_id());
                }
            }
            break;
            case 95: {
                CustomBestFriendsAllInMsg bestFriendsAllInMsg = (CustomBestFriendsAllInMsg) customMsg;
                addIMMsg(bestFriendsAllInMsg);
                // Type 95 plays the gem SVGA with the gem key and the sender's message as caption.
                toSendSvga(bestFriendsAllInMsg.getGem_info().getGem_svga(), bestFriendsAllInMsg.getGem_info().getImg_key(), bestFriendsAllInMsg.getSender().getSend_msg());
            }
            break;
            case 93: {
                CustomBestFriendsMsg customBestFriendsMsg = (CustomBestFriendsMsg) customMsg;

                // Type 93 opens the best-friend dialog only on the client whose uId equals the
                // message's receiver.
                if (uId.equals(customBestFriendsMsg.getTo_user_id())) {
                    String user_nickname = customBestFriendsMsg.getSender().getUser_nickname();
                    String fid = customBestFriendsMsg.getFid();
                    //交友提示

                    BestFriendDialog dialog = new BestFriendDialog(getNowContext(), user_nickname, fid, customBestFriendsMsg.getSender().getSend_msg(), roomId);
                    dialog.show();
                }
            }
            break;
            case 64:

                CustomSetAdminMsg setAdminMsg = (CustomSetAdminMsg) customMsg;

                // Type 64 is handled like onSetRoomAdminEvent: fetch again, then a toast for the
                // current user, with is_admin 1 granting and 0 revoking.
                notifyRoomInfo(voice_psd);

                //发送通知
                if (setAdminMsg.getIs_admin() == 1) {
                    if (roomInfo.isMe(customMsg.getUser().getUser_id())) {
                        ToastUtils.showShort("您已经被房主设置为管理员");
                        sendUIEvent(Event.NOTIFY);
                    }
                } else if (setAdminMsg.getIs_admin() == 0) {
                    if (roomInfo.isMe(customMsg.getUser().getUser_id())) {
                        ToastUtils.showShort("您已经被取消管理员权限");
                        sendUIEvent(Event.NOTIFY);

                    }
                }
                break;

            case 65:
                CustomShutUpVoiceMsg upVoiceMsg = (CustomShutUpVoiceMsg) customMsg;
                //更新管麦信息，是否被禁
                if (roomInfo.isMe(customMsg.getUser().getUser_id())) {
                    // For the current user, the ban flag is stored and the local stream is muted
                    // when it says banned ("1").
                    roomInfo.getUser().setIs_ban_voice(String.valueOf(upVoiceMsg.getIs_ban_voice()));
                    // Only the value "1" mutes here; a lifted ban stores the flag but leaves the
                    // stream as it is.
                    if ("1".equals(String.valueOf(upVoiceMsg.getIs_ban_voice()))) onRoomCallbackMuteMe(true);

                }

                break;
            case 63:
                //移除这个成员
                CustomKickUserMsg customKickUserMsg = (CustomKickUserMsg) customMsg;

                // Being kicked posts ERR, which finishes the screen through onEvent, then closes
                // the room; nothing after that return runs.
                if (roomInfo.isMe(customKickUserMsg.getUser().getUser_id())) {
                    //如果是自己被踢出，就关闭房间，提示一声
                    sendUIEvent(Event.ERR);
                    ToastUtils.showShort("你已被踢出房间");
                    closeRoom();
                    return;
                }

                // For another user the seat is removed, data saved, the view refreshed and the
                // user count lowered.
                roomInfo.delEvenWheatBeanForUID(customMsg.getUser().getUser_id());
                SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                sendUIEvent(Event.NOTIFY);
                header_view.changeUserNum(false);
                break;
            case 62: {
                //修改麦序状态
                CustomWheatStatusMsg customWheatStatusMsg = (CustomWheatStatusMsg) customMsg;
                // Type 62 changes a seat's type by its wheat id and redraws with INFO.
                WheatTypeBean wheatBeanForWID = roomInfo.getWheatBeanForWID(customWheatStatusMsg.getWheat_id());
                wheatBeanForWID.setType(customWheatStatusMsg.getWheat_type());
                sendUIEvent(Event.INFO);


            }
            break;
            case 61: {
                //被迫下麦，如果是自己则切换成听众
                if (customMsg.getUser().getId().equals(SaveData.getInstance().getId())) {

                    RtcManager.setClientRole(2);
                    Log.i(TAG, "onMsg: 被迫下麦");
                    isEnter = false;
                }
                roomInfo.delEvenWheatBeanForUID(customMsg.getUser().getUser_id());
                SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                sendUIEvent(Event.INFO);
            }
            break;
            case 59: {
                CustomUpMic customUpMic = (CustomUpMic) customMsg;
                EvenWheatBean evenWheatBean = new EvenWheatBean(
                        customMsg.getSender().getUser_id(),
                        customMsg.getSender().getUser_nickname(),
                        customMsg.getSender().getAvatar(),
                        roomInfo.getLocationFromWheat_id(customUpMic.getWheat_id()),
                        customUpMic.getGift_earnings()
                );
                evenWheatBean.setHeaddress(customUpMic.getSender().getHeaddress());
                //增加主播到列表
                for (int i = 0; i < roomInfo.getEven_wheat().size(); i++) {
                    if (roomInfo.getEven_wheat().get(i).getUser_id().equals(evenWheatBean.getUser_id())) {
                        //说明这个主播已经在麦上了，操作无效
                        return;
                    }
                }
                roomInfo.getEven_wheat().add(evenWheatBean);

                //如果上麦的是自己
                if (customMsg.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
                    //把身份切换成主播
                    RtcManager.setClientRole(1);
                    isEnter = true;
                    Log.i(TAG, "onMsg: 可以上麦" + roomInfo.getEven_wheat().size() + new Gson().toJson(evenWheatBean));
                }

                SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                sendUIEvent(Event.INFO);


            }
            break;
            case 60: {
                //如果是自己下麦的话，切换成听众
                if (customMsg.getSender().getUser_id().equals(SaveData.getInstance().getId())) {
                    RtcManager.setClientRole(2);
                    isEnter = false;
                    Log.i(TAG, "onMsg: 主动下麦");
                }
                // A non-owner leaving is removed from the seats; the owner leaving keeps the seat
                // and only marks the host away.
                if (!roomUserId.equals(customMsg.getSender().getUser_id())) {
                    //移除这个成员
                    roomInfo.delEvenWheatBeanForUID(customMsg.getSender().getUser_id());
                } else {
                    //说明是房主退出了，用户可以不退出直播间
                    center.setHostLeave(true);
                }
                SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                sendUIEvent(Event.INFO);


            }
            break;
            case 4: {
                //禁言他人类型
                CustomShutUpMsg customShutUpMsg = (CustomShutUpMsg) customMsg;

                //如果是自己，还要改变自己是否被禁言的状态
                if (roomInfo.isMe(customMsg.getUser().getUser_id())) {
                    // Type 4 stores the new is_kick_out value only for the current user and
                    // returns before anything else.
                    roomInfo.getUser().setIs_kick_out(String.valueOf(customShutUpMsg.getIs_kick_out()));
                    return;
                }

            }
            break;
            case 47: {
                //更新房间的信息 标题和背景
                CustomUpdateRoomDetail updateRoomDetail = (CustomUpdateRoomDetail) customMsg;
                // Type 47 updates the header avatar and title and loads the new background with
                // Glide.
                header_view.setHeader(updateRoomDetail.getVoice_avatar(), updateRoomDetail.getVoice_title());
                Glide.with(this)
                        .load(updateRoomDetail.getVoice_bg())
                        .into(bg_img);

            }
            break;
            case 66: {
                CustomEmojMsg emojMsg = (CustomEmojMsg) customMsg;
                // Type 66 hands the emoji text and sender id to the center view through EventBus.
                sendUIEvent(new LiveRoomCenterView.EMOJ(emojMsg.getText(), customMsg.getSender().getUser_id()));
            }
            break;

            case 101:
                // Type 101 is applied only for owner and admins. Status "0" clears the password;
                // any other status stores "1" with the new password.
                if (roomData.getRoomInfo().isMC() || roomData.getRoomInfo().getUser().getIs_admin_b()) {
                    CustomRoomClockMsg clockMsg = (CustomRoomClockMsg) customMsg;
                    if ("0".equals(clockMsg.getVoice_info().getVoice_status())) {
                        roomData.getRoomInfo().getVoice().setVoice_status("0");
                        roomData.getRoomInfo().getVoice().setVoice_psd("");
                    } else {
                        roomData.getRoomInfo().getVoice().setVoice_status("1");
                        roomData.getRoomInfo().getVoice().setVoice_psd(clockMsg.getVoice_info().getVoice_psd());
                    }
                }

                break;
            case 92:
                CustomClearRankMsg rankMsg = (CustomClearRankMsg) customMsg;
                if (TextUtils.isEmpty(rankMsg.getTo_user_id())) {
                    return;
                }
                // The ids arrive comma-separated. Example: "12,34" clears the totals for "12" and
                // "34"; an empty value returns.
                String[] strings = rankMsg.getTo_user_id().split(",");
                for (String uid : strings) {
                    center.clearTotalTicket(uid);
                }
                break;
            case 102: {
                Log.i(TAG, "onLiveMsg: " + customMsg.getUser_id());
                Log.i(TAG, "onLiveMsg:" + customMsg.getUser().getUser_id());
                CustomUpMic downMic = (CustomUpMic) customMsg;
                // Type 102 removes the user's seat, saves, and redraws with INFO 200 ms later.
                roomInfo.delEvenWheatBeanForUID(customMsg.getUser().getUser_id());
                SaveOldRoomData.getInstance().saveData(roomInfo, roomData);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendUIEvent(Event.INFO);
                    }
                }, 200);
            }
            break;
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalAllNotifyMessageEvent(EImOnAllMessage event) {
        // Global broadcasts are dropped while the app is in the background.
        if (com.ixvera.linjiavoice.utils.Utils.isBackground()) {
            return;
        }
        CustomMsg customMsg = event.msg;
        Log.i(TAG, "onGlobalMsg: " + customMsg.getType());

        switch (customMsg.getType()) {
            case 777://全频道横向广播
                CustomMsgAllGift danmu = (CustomMsgAllGift) customMsg;
                // Type 777 goes only to the channel-wide gift banner.
                view_all_gift_danmu.addMsg(danmu);
                break;
            case 90://砸蛋全频道广播
                CustomMsgZaDan customMsgZaDan = (CustomMsgZaDan) customMsg;

                // Type 90 can show both ways: the banner when is_all_channel is 1, and a system
                // line of value, gift name and count when is_male_screen is 1.
                if (customMsgZaDan.getIs_all_channel() == 1) {
                    view_all_zadan_gift_danmu.addMsg(customMsgZaDan);
                }
                if (customMsgZaDan.getIs_male_screen() == 1) {
                    CustomSysMsg customSysMsg = new CustomSysMsg();
                    customSysMsg.setSender(customMsgZaDan.getSender());
                    customSysMsg.setType(90);
                    customSysMsg.setText(customMsgZaDan.getSender().getMoney() + "价值的" + customMsgZaDan.getSender().getGift_name() + "x" + customMsgZaDan.getSender().getSum());
                    addIMMsg(customSysMsg);
                }
                break;
            case 999:
                CustomBecomeNobleMsg customBecomeNobleMsg = (CustomBecomeNobleMsg) customMsg;
                // Type 999: the noble text is copied into the sender, and send_msg keeps that text
                // before the banner below changes the shared sender.
                customBecomeNobleMsg.getSender().setSend_msg(customBecomeNobleMsg.getNobleInfo().getSend_msg());

                String send_msg = customBecomeNobleMsg.getSender().getSend_msg();
                // The wrapper is given the noble message's own sender object, so the send_msg
                // change below also changes customBecomeNobleMsg's sender.
                CustomMsgZaDan nobleBanner = getCustomMsgZaDan(1, 1, 1);
                nobleBanner.setSender(customBecomeNobleMsg.getSender());
                if (nobleBanner.getIs_all_channel() == 1) {
                    nobleBanner.getSender().setSend_msg(nobleBanner.getSender().getUser_nickname() + nobleBanner.getSender().getSend_msg());
                    view_all_zadan_gift_danmu.addMsg(nobleBanner);
                }

                // The public message and the public SVGA each depend on their own flag,
                // independent of the banner.
                if (customBecomeNobleMsg.getIs_public_msg() == 1) {
                    CustomSysMsg customSysMsg = new CustomSysMsg();
                    customSysMsg.setText(send_msg);
                    customSysMsg.setSender(customBecomeNobleMsg.getSender());
                    customSysMsg.setType(94);
                    addIMMsg(customSysMsg);
                }

                if (customBecomeNobleMsg.getIs_public_svga() == 1) {
                    toSendSvga(customBecomeNobleMsg.getNobleInfo().getNoble_svga(), customBecomeNobleMsg.getNobleInfo().getImg_key(), customBecomeNobleMsg.getNobleInfo().getSend_msg());
                }
                break;
            case 888:

                CustomBecomeBestFriendMsg customBecomeBestFriendMsg = (CustomBecomeBestFriendMsg) customMsg;
                // Type 888: friend_send_msg keeps the gem text before the banner prefixes it. The
                // banner's first argument is 1 only when is_public is "1".
                customBecomeBestFriendMsg.getSender().setSend_msg(customBecomeBestFriendMsg.getSend_gem_info().getSend_msg());

                String friend_send_msg = customBecomeBestFriendMsg.getSender().getSend_msg();
                CustomMsgZaDan bestFriendBanner = getCustomMsgZaDan("1".equals(customBecomeBestFriendMsg.getIs_public()) ? 1 : 0, 1, 1);
                bestFriendBanner.setSender(customBecomeBestFriendMsg.getSender());
                if (bestFriendBanner.getIs_all_channel() == 1) {
                    bestFriendBanner.getSender().setSend_msg(customBecomeBestFriendMsg.getSend_gem_info().getSend_msg2() + customBecomeBestFriendMsg.getSender().getUser_nickname() + " 和 " + customBecomeBestFriendMsg.getSender().getTo_user_nickname() + bestFriendBanner.getSender().getSend_msg());
                    view_all_zadan_gift_danmu.addMsg(bestFriendBanner);
                }

                // The friend line in the message list uses the same all-channel condition as the
                // banner and keeps the text without the prefix.
                if (bestFriendBanner.getIs_all_channel() == 1) {
                    CustomBecomeFriendsMsg customBecomeFriendsMsg = new CustomBecomeFriendsMsg();
                    customBecomeFriendsMsg.setText(friend_send_msg);
                    customBecomeFriendsMsg.setSender(customBecomeBestFriendMsg.getSender());
                    customBecomeFriendsMsg.setSend_gem_info(customBecomeBestFriendMsg.getSend_gem_info());
                    customBecomeFriendsMsg.setType(99);
                    addIMMsg(customBecomeFriendsMsg);
                }
                Log.e(TAG, customBecomeBestFriendMsg.toString());
                break;

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomEvent(CustomMsg customMsg) {
        switch (customMsg.getType()) {
            case 1:
                CustomSendGiftMsg customSendGiftMsg = (CustomSendGiftMsg) customMsg;
                addSvgAMsg(customSendGiftMsg);
                giftItemView.addGift(customSendGiftMsg);
                break;
            case 5:
                joinRoomAnimView.addItem(customMsg.getSender());
                break;


        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {

        Log.i("直播间", "onEvent: " + event.name());
        switch (event) {
            case NOTIFY:
                refreshRoomInfo();

                break;
            case INFO:
                refreshRoomInfo();
                break;
            case APPLY:
                refreshAdmin();
                break;
            case ERR:
                finish();
                break;
            case NOTIFY_MSG:
                msg_list_view.notifyMsg(roomData, this);
                if (msg_list_view.auto) {
                    msg_count = 0;
                    BGViewUtil.alpha(msg_hint, false);
                } else {
                    msg_count = msg_count + 1;
                    ms_size.setText(msg_count + "条新消息");
                    BGViewUtil.alpha(msg_hint, true);
                }


                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCloseRoomThread(EventCloseRoom event) {
        closeRoom();
        setResult(FLOAT, null);
        finish();
    }

    /**
     * Applies the message locally before sending it to the room group; roomInfo must be loaded,
     * because the group id comes from it.
     */
    public synchronized void sendEvent(CustomMsg msg) {
        onNewLiveRoomMsg(msg);
        IMHelp.sendIM(msg, roomInfo.getVoice().getGroup_id());
    }

    private void addIMMsg(CustomMsg msg) {
        // NOTIFY_MSG is posted even when roomData is null, so the list redraw runs either way.
        if (roomData != null) {
            roomData.addIMMsg(msg);
        }
        sendUIEvent(Event.NOTIFY_MSG);
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

}
