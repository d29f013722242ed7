/*
 * Wraps one process-wide Agora RtcEngine behind static methods. The engine is created lazily
 * through getRtcEngine and torn down in destoryRtc. init builds the engine, its event handler and
 * a list of eight seat entries. The handler fills and frees seats as remote users join and leave,
 * forwards mute and volume changes to VolumeView, advances MusicManager when a mixing file stops,
 * and notifies the OfflineListener. The remaining methods forward channel, role, ear-monitoring
 * and audio-mixing calls to the engine, so any of them creates the engine if none exists yet.
 */
package com.ixvera.linjiavoice.ui.live.service;

import android.util.Log;

import com.ixvera.linjiavoice.CuckooApplication;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.ui.live.VolumeView;
import com.ixvera.linjiavoice.utils.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

public class RtcManager {
    private static final String LOG_TAG = RtcManager.class.getSimpleName();
    /**
     * Room id passed to the last joinChannel; set back to null by leaveChannel and destoryRtc.
     */
    private static String channelId;
    /**
     * Null until init runs and again after destoryRtc; the other methods reach it only through
     * getRtcEngine.
     */
    private static RtcEngine mRtcEngine;
    /**
     * Seat table shared by the engine callbacks and getUsers. init replaces the whole list, so a
     * reference obtained earlier keeps pointing at the old seats.
     */
    private static List<McUser> users = new ArrayList<>();
    /**
     * onUserOffline calls this listener directly each time a remote user leaves the channel.
     */
    private static OfflineListener offlineListener;

    public static void setOfflineListener(OfflineListener offlineListener) {
        RtcManager.offlineListener = offlineListener;
    }

    /**
     * Runs on the first getRtcEngine call and again after the engine was destroyed; each run
     * throws away the previous seat list.
     */
    public static void init() {
        users = new ArrayList<>();
        // Eight McUser(0, true) entries; getEmpt hands out the first one whose isEmpt flag is set.
        for (int i = 0; i < 8; i++) {
            users.add(new McUser(0, true));
        }

        // 声网 App ID
        String app_id = ConfigModel.getInitData().getApp_qgorq_key();

        // Any exception from creating the engine or setting its log file is rethrown as a
        // RuntimeException carrying the stack trace, so a failed creation stops the caller here
        // rather than returning with mRtcEngine still null.
        try {
            mRtcEngine = RtcEngine.create(CuckooApplication.getInstances(), app_id, new IRtcEngineEventHandler() {

                @Override
                public void onUserMuteAudio(int uid, boolean muted) {
                    super.onUserMuteAudio(uid, muted);
                    // Muted is reported as status 0 and unmuted as 1.
                    VolumeView.sendChangeVoiceStatus(uid, muted ? 0 : 1);//语音状态变更
                }

                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    super.onJoinChannelSuccess(channel, uid, elapsed);
                    LogUtils.i(LOG_TAG, "onJoinChannelSuccess: " + uid);
                }

                /**
                 * 用户离开频道
                 */
                @Override
                public void onUserOffline(int uid, int reason) {
                    super.onUserOffline(uid, reason);
                    LogUtils.i(LOG_TAG, "onUserOffline: " + uid);
                    // The seat keeps its old id and only has its empty flag set, so getEmpt can
                    // hand it to the next user who joins.
                    McUser user = getUser(uid);
                    for (int i = 0; i < users.size(); i++) {
                        users.get(i).getId();
                    }
                    if (user != null) {
                        user.setEmpt(true);
                    }
                    offlineListener.liveMac(uid);
                }

                /**
                 * @param state   当前音乐文件播放状态
                 * @param errorCode 当前音乐文件播放错误码
                 */
                @Override
                public void onAudioMixingStateChanged(int state, int errorCode) {
                    super.onAudioMixingStateChanged(state, errorCode);
                    // Only the four states below are handled and any other value is ignored; a
                    // stop (713) moves MusicManager to its next track, while a failure (714) only
                    // shows a toast.
                    switch (state) {
                        case 710:
                            //声音文件正常播放
                            LogUtils.d("音乐文件正常播放");
                            break;
                        case 711:
                            //声音文件暂停播放
                            LogUtils.d("音乐文件暂停播放");
                            break;
                        case 713:
                            //声音文件停止播放
                            LogUtils.d("音乐文件停止播放");
                            MusicManager.getInstance().next();
                            break;
                        case 714:
                            LogUtils.d("音乐文件报错.errorCode " + errorCode);
                            //声音文件报错
                            ToastUtils.showShort("音乐文件无法播放");
                            break;
                    }
                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    LogUtils.i(LOG_TAG, "onUserJoined: " + uid);
                    // A joining user takes the first free seat; when all eight are taken, the user
                    // is only logged and gets no seat.
                    McUser user = getEmpt();
                    if (user != null) {
                        user.setEmpt(false);
                        user.setId(uid);
                    }
                    super.onUserJoined(uid, elapsed);
                }

                /** 本地音量回调 */
                @Override
                public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                    if (speakers != null) {
                        for (AudioVolumeInfo speaker : speakers) {
                            //声音大于10，才有波动
                            if (speaker.volume > 10) {
                                // Agora reports the local speaker with uid 0, so that entry is
                                // mapped to the saved own id before VolumeView is told.
                                if (speaker.uid == 0) {
                                    int mYourId = StringUtils.toInt(SaveData.getInstance().getId());
                                    // Volume is divided by 200, e.g. a reading of 100 is sent as
                                    // 0.5f and 11 as 0.055f.
                                    VolumeView.sendVolumeChange(mYourId, speaker.volume / 200f);
                                } else {
                                    VolumeView.sendVolumeChange(speaker.uid, speaker.volume / 200f);
                                }
                            }
                        }
                    }
                }
            });

            mRtcEngine.setLogFile("/sdcard/chatRoom.log");
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        mRtcEngine.setAudioProfile(2, 1);//设置音乐属性
        mRtcEngine.setChannelProfile(1);// 1 直播模式
        // Volume reports arrive every 1000 ms with smoothing factor 3, and the true flag also
        // turns on local voice activity detection.
        mRtcEngine.enableAudioVolumeIndication(1000, 3, true);
    }


    public static void joinChannel(String mRoom_id) {
        Log.d(LOG_TAG, "joinChannel " + mRoom_id);
        channelId = mRoom_id;
        // The saved user id becomes the Agora uid through Integer.parseInt, so a non-numeric id
        // throws NumberFormatException here, whereas the volume code uses StringUtils.toInt; no
        // token and empty extra info are passed.
        getRtcEngine().joinChannel(null, channelId, "", Integer.parseInt(SaveData.getInstance().getId()));
    }

    /**
     * 切换角色 1 主播模式，2 观众模式
     */
    public static void setClientRole(int role) {
        // The role value is forwarded unchanged; values other than 1 and 2 get no extra handling
        // below.
        getRtcEngine().setClientRole(role);
        if (role == 1) {
            //自己解除闭麦
            RtcManager.muteLocalAudioStream(false);
            //自己加入麦位
            int mYourId = StringUtils.toInt(SaveData.getInstance().getId());
            VolumeView.sendChangeVoiceStatus(mYourId, 1);//语音状态变更
        }
        if (role == 2) {
            //身份切为观众，关闭伴奏
            MusicManager.getInstance().closeMusic();
        }
    }

    public static void leaveChannel() {
        Log.d(LOG_TAG, "leaveChannel " + channelId);
        MusicManager.getInstance().closeMusic();
        getRtcEngine().leaveChannel();//退出直播
        channelId = null;
    }

    /**
     * @param mute true 静音本地麦克风，false 取消静音
     */
    public static void muteLocalAudioStream(boolean mute) {
        getRtcEngine().muteLocalAudioStream(mute);
    }

    /**
     * 设置本地语音混响预设
     */
    public static void setLocalVoiceReverbPreset(int reverbKey) {
        getRtcEngine().setLocalVoiceReverbPreset(reverbKey);
    }

    /**
     * 开启/关闭插件耳返功能
     */
    public static void enableInEarMonitoring(boolean enable) {
        getRtcEngine().enableInEarMonitoring(enable);
    }

    /**
     * 设置插件耳返音量
     */
    public static void setInEarMonitoringVolume(int volume) {
        getRtcEngine().setInEarMonitoringVolume(volume);
    }

    /**
     * 调节所有已播放远端用户混音后本地播放音频的音量
     * int volume	音量。
     */
    public static void adjustPlaybackSignalVolume(int volume) {
        getRtcEngine().adjustPlaybackSignalVolume(volume);
    }

    /**
     * 播放混音文件（混音代表同时播放多路音频）
     *
     * @param mFilePath 混音文件路径
     * @param loopback  未使用，始终传 false
     * @param replace   未使用，始终传 false
     * @param cycle     循环次数
     */
    public static void startAudioMixing(String mFilePath, boolean loopback, boolean replace, int cycle) {
        getRtcEngine().startAudioMixing(mFilePath, false, false, cycle);
    }

    /**
     * 暂停混音
     */
    public static void pauseAudioMixing() {
        getRtcEngine().pauseAudioMixing();
    }

    /**
     * 恢复混音
     */
    public static void resumeAudioMixing() {
        getRtcEngine().resumeAudioMixing();
    }

    /**
     * 停止混音
     */
    public static void stopAudioMixing() {
        getRtcEngine().stopAudioMixing();
    }

    /**
     * 当前混音文件的时长（毫秒）
     */
    public static int getAudioMixingDuration() {
        return getRtcEngine().getAudioMixingDuration();
    }

    /**
     * 当前混音文件的播放进度（毫秒）
     */
    public static int getAudioMixingCurrentPosition() {
        return getRtcEngine().getAudioMixingCurrentPosition();
    }

    /**
     * 调节混音音量
     *
     * @param volume 新的混音音量
     */
    public static void adjustAudioMixingVolume(int volume) {
        getRtcEngine().adjustAudioMixingVolume(volume);
    }

    /**
     * 设置混音文件播放位置（毫秒）
     *
     * @param pos
     */
    public static void setAudioMixingPosition(int pos) {
        getRtcEngine().setAudioMixingPosition(pos);
    }


    /**
     * 获取声网控制器
     */
    public static RtcEngine getRtcEngine() {
        // The first call after start-up or after destoryRtc runs init, which also resets the seat
        // list to eight fresh entries.
        if (RtcManager.mRtcEngine == null) {
            //未初始化，初始化
            RtcManager.init();
        }
        return RtcManager.mRtcEngine;
    }

    /**
     * 清除资源
     */
    public static void destoryRtc() {
        // If no engine exists, getRtcEngine creates one here first. The engine is destroyed and
        // cleared, so the next getRtcEngine call builds a new engine with new empty seats.
        RtcManager.getRtcEngine().leaveChannel();
        MusicManager.getInstance().closeMusic();
        channelId = null;
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    /**
     * Linear scan in list order, so the lowest-index free seat is returned; null means every seat
     * is taken.
     */
    public static McUser getEmpt() {//空位
        for (McUser u : users) {
            if (u.isEmpt) {
                return u;
            }
        }
        return null;
    }

    /**
     * Returns the first seat whose id equals uid. A freed seat keeps its id and can still match
     * until it is reassigned, and uid 0 matches any seat that was never assigned.
     */
    public static McUser getUser(int uid) {
        for (McUser u : users) {
            if (u.id == uid) {
                return u;
            }
        }
        return null;
    }

    /**
     * Instance method over the static list; after init, pos must be 0 to 7, otherwise List.get
     * throws IndexOutOfBoundsException.
     */
    public McUser getPos(int pos) {
        return users.get(pos);
    }

    /**
     * Returns the live list, not a copy, so seat changes made by the callbacks are visible to the
     * caller.
     */
    public static List<McUser> getUsers() {
        return users;
    }

    /**
     * Registered through setOfflineListener; liveMac receives the uid of each remote user reported
     * offline.
     */
    public interface OfflineListener {
        public void liveMac(int uid);
    }
}
