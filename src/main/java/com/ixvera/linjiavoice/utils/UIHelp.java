/*
 * Static helpers that start the app's screens with the intent extras each one expects, and release
 * the previous voice room before another is entered. Voice-room entry goes through
 * startVoiceLiveRoomActivity: with no room id it first asks the server whether the user may
 * broadcast and which room id to use, otherwise it uses the given id. Before launching, it runs
 * closeOldRoom, shows a password dialog if a password is set, posts EventCloseRoom, leaves the RTC
 * channel and starts LiveRoomActivity for result 100. closeOldRoom, findMeWid, findMe and isMe
 * share the SaveOldRoomData and SaveData singletons to find the current user's seat in the
 * previous room and give it up. The remaining methods each build one intent and start it.
 */
package com.ixvera.linjiavoice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.event.EventCloseRoom;
import com.ixvera.linjiavoice.json.live.LiveRoomBean;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.manage.SaveOldRoomData;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.modle.CustomCancelRequestLinkMsg;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.RoomInfoBean;
import com.ixvera.linjiavoice.modle.UserChatData;
import com.ixvera.linjiavoice.ui.CuckooChangeUserRatioActivity;
import com.ixvera.linjiavoice.ui.CuckooGuildApplyListActivity;
import com.ixvera.linjiavoice.ui.CuckooGuildCreateActivity;
import com.ixvera.linjiavoice.ui.CuckooGuildListActivity;
import com.ixvera.linjiavoice.ui.CuckooGuildManageActivity;
import com.ixvera.linjiavoice.ui.CuckooGuildUserManageActivity;
import com.ixvera.linjiavoice.ui.CuckooSelectIncomeLogActivity;
import com.ixvera.linjiavoice.ui.CuckooVoiceCallActivity;
import com.ixvera.linjiavoice.ui.VideoLineActivity;
import com.ixvera.linjiavoice.ui.WebViewActivity;
import com.ixvera.linjiavoice.ui.dialog.RealAuthHintDialog;
import com.ixvera.linjiavoice.ui.dialog.RoomPassInputDialog;
import com.ixvera.linjiavoice.ui.live.LiveRoomActivity;
import com.ixvera.linjiavoice.ui.live.homepage.CuckooHomePageActivity;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.ixvera.linjiavoice.ui.live.service.RtcManager;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.ixvera.live.activity.LiveAudienceActivity;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UIHelp {
    /**
     * With an empty or null roomId, the launch waits for the checkAuthStatus reply; otherwise it
     * happens at once. context is cast to Activity for startActivityForResult, so callers must
     * pass an Activity.
     */
    public static void startVoiceLiveRoomActivity(Context context, String roomId, String pwd) {
        if (TextUtils.isEmpty(roomId)) {
            //创建直播间
            Api.checkAuthStatus(SaveData.getInstance().getId(), new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A missing or non-numeric code makes Integer.valueOf throw
                    // NumberFormatException before any branch runs.
                    int code = Integer.valueOf(JSONUtils.getNoteJson(s, "code"));
                    String msg = JSONUtils.getNoteJson(s, "msg");
                    String room_id = JSONUtils.getNoteJson(s, "roomId");
                    // Only codes 0 to 3 are handled; any other code does nothing and no room
                    // opens.
                    switch (code) {
                        case 0:
                            ToastUtils.showShort(msg);
                            break;
                        case 1:
                            //有 开播权限
                            closeOldRoom();
                            Intent intent = new Intent(context, LiveRoomActivity.class);
                            intent.putExtra("VOICE_ROOM_ID", room_id);
                            intent.putExtra("VOICE_ROOM_PWD", pwd);
                            // With a password, the launch waits for onInputPassSuccess.
                            if (!TextUtils.isEmpty(pwd)) {
                                new RoomPassInputDialog(context, pwd, new RoomPassInputDialog.Listner() {
                                    @Override
                                    public void onInputPassSuccess(String pass) {
                                        // The extra set above is replaced with the text the user
                                        // typed, so the room receives the entered value.
                                        intent.putExtra("VOICE_ROOM_PWD", pass);
                                        // EventCloseRoom is posted and the RTC channel left before
                                        // the start, so the running room screen and its audio
                                        // channel are closed before LiveRoomActivity opens.
                                        EventBus.getDefault().post(new EventCloseRoom());
                                        RtcManager.leaveChannel();
                                        ((Activity) context).startActivityForResult(intent, 100);
                                    }

                                    @Override
                                    public void onSetPass(String pass, RoomPassInputDialog dialog) {
                                    }
                                }).show();
                            } else {
                                // Same close-then-start order as the password path, taken when no
                                // password is set.
                                EventBus.getDefault().post(new EventCloseRoom());
                                RtcManager.leaveChannel();
                                ((Activity) context).startActivityForResult(intent, 100);
                            }
                            break;
                        case 2:
                            //没 开播权限
                            ToastUtils.showShort("需要联系客服 开房间");
                            break;
                        case 3:
                            ToastUtils.showShort(msg);
                            // Code 3 shows the server message and then opens the real-name
                            // authentication prompt.
                            new RealAuthHintDialog(context).show();
                            break;
                    }
                }
            });
        } else {
            //如果是从我的直播间 进入 则不用跳创建直播间界面
            closeOldRoom();
            // Known room id: the same sequence as code 1, but without the server check and using
            // the caller's id instead of the reply's.
            Intent intent = new Intent(context, LiveRoomActivity.class);
            intent.putExtra("VOICE_ROOM_ID", roomId);
            intent.putExtra("VOICE_ROOM_PWD", pwd);
            if (!TextUtils.isEmpty(pwd)) {
                new RoomPassInputDialog(context, pwd, new RoomPassInputDialog.Listner() {
                    @Override
                    public void onInputPassSuccess(String pass) {
                        intent.putExtra("VOICE_ROOM_PWD", pass);
                        EventBus.getDefault().post(new EventCloseRoom());
                        RtcManager.leaveChannel();
                        ((Activity) context).startActivityForResult(intent, 100);
                    }

                    @Override
                    public void onSetPass(String pass, RoomPassInputDialog dialog) {
                    }
                }).show();
            } else {
                EventBus.getDefault().post(new EventCloseRoom());
                RtcManager.leaveChannel();
                ((Activity) context).startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * 从 任意位置返回直播间
     */
    public static void startFromFloatingView(Activity activity, View view, String roomId, String pwd) {
        // The auth status is read before the branch but only matters when roomId is empty.
        String user_auth_status = SaveData.getInstance().getUser_auth_status();
        if (TextUtils.isEmpty(roomId)) {
            // "-1" opens the real-auth dialog and "0" shows the under-review toast; any other
            // status does nothing.
            if ("-1".equals(user_auth_status)) {
                new RealAuthHintDialog(view.getContext()).show();
            } else if ("0".equals(user_auth_status)) {
                ToastUtils.showShort("认证审核中，请审核通过后再试");
            }
        } else {
            // Unlike startVoiceLiveRoomActivity, this path neither calls closeOldRoom nor shows
            // the password dialog; pwd is passed on as given.
            EventBus.getDefault().post(new EventCloseRoom());
            RtcManager.leaveChannel();
            Intent intent = new Intent(activity, LiveRoomActivity.class);
            // VOICE_IS_MC is set to false explicitly here, while the other voice-room launches
            // leave it unset.
            intent.putExtra("VOICE_IS_MC", false);
            intent.putExtra("VOICE_ROOM_ID", roomId);
            intent.putExtra("VOICE_ROOM_PWD", pwd);
            // Uses the same request code 100 as startVoiceLiveRoomActivity.
            activity.startActivityForResult(intent, 100);
        }
    }

    /**
     * 直播间
     */
    public static void startLiveActivity(Context context, LiveRoomBean.DataBean item) {
        //是否是假视频
        if (item.getIs_false_video() == 1) {
            //假视频 则显示主页
            CuckooHomePageActivity.start(context, String.valueOf(item.getUser_id()), false);
        } else {
            //显示直播间
            Intent intent = new Intent(context, LiveAudienceActivity.class);
            // The item's lid is passed under the L_ID key.
            intent.putExtra("L_ID", item.getLid());
            // REORDER_TO_FRONT brings an already running LiveAudienceActivity to the front instead
            // of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }

    /**
     * call   0 视频 1语音
     */
    public static void startVideoLineActivity(Context context, int call, String video_px, int isNeedCharge, String videoDeduction, int freeTime, UserChatData userChatData) {
        //跳出连线的 界面
        Intent intent;
        // Only 0 selects the video screen; 1 or any other value opens the voice call screen.
        if (call == 0) {
            intent = new Intent(context, VideoLineActivity.class);
        } else {
            intent = new Intent(context, CuckooVoiceCallActivity.class);
        }
        intent.putExtra("obj", userChatData);
        intent.putExtra("video_px", video_px);
        // The int flag becomes a boolean where only 1 means true, so 0 and 2 both send false.
        intent.putExtra("IS_NEED_CHARGE", isNeedCharge == 1);
        // IS_BE_CALL is always true for launches from this method.
        intent.putExtra("IS_BE_CALL", true);
        intent.putExtra("VIDEO_DEDUCTION", videoDeduction);
        // The raw call value is passed as well, so a value such as 2 reaches the voice screen
        // unchanged.
        intent.putExtra("CALL_TYPE", call);
        intent.putExtra("FREE_TIME", freeTime);
        context.startActivity(intent);
    }

    public static void showGuildCreateActivity(Context context) {
        context.startActivity(new Intent(context, CuckooGuildCreateActivity.class));
    }

    public static void showGuildList(Context context) {
        context.startActivity(new Intent(context, CuckooGuildListActivity.class));
    }

    public static void showGuildManageActivity(Context context) {
        context.startActivity(new Intent(context, CuckooGuildManageActivity.class));
    }

    public static void showGuildUserManage(Context context, String guildId) {
        Intent intent = new Intent(context, CuckooGuildUserManageActivity.class);
        // Both guild user screens receive the guild id under the same GUILD_ID key.
        intent.putExtra("GUILD_ID", guildId);
        context.startActivity(intent);
    }

    public static void showGuildApplyUserManage(Context context, String guildId) {
        Intent intent = new Intent(context, CuckooGuildApplyListActivity.class);
        intent.putExtra("GUILD_ID", guildId);
        context.startActivity(intent);
    }

    public static void showChangeUserRatioPage(Context context, int userId) {
        Intent intent = new Intent(context, CuckooChangeUserRatioActivity.class);
        // userId goes in as an int extra, unlike the String ids used by the guild screens.
        intent.putExtra("USER_ID", userId);
        context.startActivity(intent);
    }

    public static void showSelectIncomeLog(Context context) {
        context.startActivity(new Intent(context, CuckooSelectIncomeLogActivity.class));
    }

    public static void showIncomePage(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", "收益");
        // The withdrawal URL is read from the config init data at call time.
        intent.putExtra("url", ConfigModel.getInitData().getApp_h5().getUser_withdrawal());
        intent.putExtra("is_token", true);
        intent.putExtra("IS_INCOME", true);
        context.startActivity(intent);
    }

    /**
     * 关闭旧的直播间
     */
    public static void closeOldRoom() {
        // All old-room state comes from the SaveOldRoomData singleton; nothing in this method
        // clears it.
        String oldRoomId = SaveOldRoomData.getInstance().getRoom_id();
        // The cancel-link message goes to the old group whenever room info and its voice part
        // exist, even when the stored room id is empty.
        if (SaveOldRoomData.getInstance().getRoomInfo() != null && SaveOldRoomData.getInstance().getRoomInfo().getVoice() != null) {
            String groupId = SaveOldRoomData.getInstance().getRoomInfo().getVoice().getGroup_id();
            IMHelp.sendIM(new CustomCancelRequestLinkMsg(), groupId);
        }
        // Releasing the seat and quitting both need a stored room id and room info.
        if (!TextUtils.isEmpty(oldRoomId) && SaveOldRoomData.getInstance().getRoomInfo() != null) {
            // The mic is left only when the user holds a seat and is not the room's voice owner,
            // that is, when the voice user_id differs from the saved id.
            if (findMe(SaveOldRoomData.getInstance().getRoomInfo()) != null && !SaveOldRoomData.getInstance().getRoomInfo().getVoice().getUser_id().equals(SaveData.getInstance().getId())) {
                //如果我是主持人 则不需要下麦
                Api.leaveMic(oldRoomId, findMeWid(SaveOldRoomData.getInstance().getRoomInfo()), findMe(SaveOldRoomData.getInstance().getRoomInfo()).getUser_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The callbacks only log success; a failed leaveMic or quitRoom is neither
                        // retried nor shown to the user.
                        LogUtils.i("下麦: " + s);
                    }
                });
                //广播 我自己下麦
                IMHelp.sendIM(LiveRoomEvent.meUpMic(false, findMeWid(SaveOldRoomData.getInstance().getRoomInfo()), ""), SaveOldRoomData.getInstance().getRoomInfo().getVoice().getGroup_id());
            }
            // quitRoom runs whether or not a seat was released; the leaveMic request, the IM
            // broadcast and quitRoom are sent without waiting for each other.
            Api.quitRoom(oldRoomId, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i("onSuccess: 退出直播间");
                }
            });
        }
    }

    /**
     * 查找我在房间里的 麦位id
     */
    public static String findMeWid(RoomInfoBean roomInfo) {
        // Seat locations are 1-based: a user at location 3 maps to index 2 of wheat_type.
        EvenWheatBean me = findMe(roomInfo);
        // location must lie between 1 and the list size, because get is not guarded here, so 0 or
        // a larger value throws.
        if (me != null && roomInfo.getVoice().getWheat_type() != null && roomInfo.getVoice().getWheat_type().get(me.getLocation() - 1) != null) {
            return roomInfo.getVoice().getWheat_type().get(me.getLocation() - 1).getWheat_id();
        }
        // An empty string is returned when the user is not seated or the wheat list or its entry
        // is null.
        return "";
    }

    /**
     * 查找 麦位用户信息
     */
    public static EvenWheatBean findMe(RoomInfoBean roomInfo) {
        // Any exception during the scan, such as a null room or even_wheat list, is caught and
        // treated as not found.
        try {
            for (EvenWheatBean item : roomInfo.getEven_wheat()) {
                // The first seat whose user id matches is returned; later duplicates are ignored.
                if (isMe(item.getUser_id())) {
                    return item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isMe(String userid) {
        // Logs every comparison, so findMe writes one line per seat it scans.
        Log.i("语音服务", "isMe: " + userid + "," + SaveData.getInstance().getId());
        // equals is called on the saved id, so a null userid gives false.
        return SaveData.getInstance().getId().equals(userid);
    }
}
