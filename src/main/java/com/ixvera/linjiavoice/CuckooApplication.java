/*
 * Sets up the process-wide services when the app starts and holds shared state that other code
 * reaches through the static instance. onCreate runs a fixed sequence: activity lifecycle logging,
 * install attribution, push, the local database, the IM SDK with its listeners, common HTTP
 * parameters, a one-shot location fix, utility and locale setup, crash reporting and a keep-alive
 * foreground service. Incoming IM messages are filtered on a background handler and republished as
 * EventBus events. Location fixes are stored in fields and announced with a LocalEvent.
 * closeOldRoom, called from onTerminate, leaves the last voice room recorded in SaveOldRoomData,
 * stepping off a mic first when the user holds one.
 */
package com.ixvera.linjiavoice;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.dao.DaoMaster;
import com.ixvera.linjiavoice.dao.DaoSession;
import com.ixvera.linjiavoice.event.EImOnNewMessages;
import com.ixvera.linjiavoice.event.LocalEvent;
import com.ixvera.linjiavoice.floatingview.FloatingView;
import com.ixvera.linjiavoice.helper.ContentUtils;
import com.ixvera.linjiavoice.inter.MsgDialogClick;
import com.ixvera.linjiavoice.manage.AppManager;
import com.ixvera.linjiavoice.manage.JsonDataManage;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.manage.SaveOldRoomData;
import com.ixvera.linjiavoice.modle.EvenWheatBean;
import com.ixvera.linjiavoice.modle.RoomInfoBean;
import com.ixvera.linjiavoice.modle.custommsg.MsgModel;
import com.ixvera.linjiavoice.modle.custommsg.TIMMsgModel;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;
import com.ixvera.linjiavoice.ui.BogoVoiceLoginActivity;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.ixvera.linjiavoice.ui.live.service.RtcManager;
import com.ixvera.linjiavoice.utils.CuckooLifecycleHandler;
import com.ixvera.linjiavoice.utils.CuckooSharedPreUtil;
import com.ixvera.linjiavoice.utils.SDHandlerManager;
import com.ixvera.linjiavoice.utils.SharedPreferencesUtils;
import com.ixvera.linjiavoice.utils.im.IMHelp;
import com.ixvera.live.WorkerThread;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;
import com.fm.openinstall.OpenInstall;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

public class CuckooApplication extends Application {
    /**
     * Assigned as the first step of onCreate, before any init step runs; getInstances returns null
     * until then.
     */
    public static CuckooApplication instances;
    /**
     * Filled once by initDatabase; the DaoSession and raw database handed out by getDaoSession and
     * getDb sit on the same connection.
     */
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    /**
     * 语音频道服务调用
     */
    private WorkerThread mWorkerThread;
    private static String live_in_alert;
    private static int isLiveAuth;
    /**
     * Zero or negative counts as unset, and getHearttime substitutes 60.
     */
    private static int hearttime;
    /**
     * These two flags and the held video-call message are written only through their setters
     * below; nothing in this class sets them itself.
     */
    private boolean isInVideoCallWait;
    private TIMMsgModel pushVideoCallMessage;
    private boolean isInPrivateChatPage;

    /**
     * The steps run in this order on each process start: the static instance is set first, and the
     * location setup follows initDatabase because the location callback reads SaveData, which
     * initDatabase initializes.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        instances = this;
        registerLifeCyle();

        // This thread check guards only the attribution init; initTim applies the same guard to
        // all of its IM setup.
        boolean isMainThread = ThreadUtils.isMainThread();
        //只在主线程初始化
        if (isMainThread) {
            OpenInstall.init(this);
        }
        initUmeng();

        initDatabase();
        initTim();
        // These common parameters ride on every request made through the OkGo client: platform,
        // SDK level, a fixed app version of 24, device brand and model.
        HttpParams httpParams = new HttpParams();
        httpParams.put("os", "Android");
        httpParams.put("sdk_version", Build.VERSION.SDK_INT);
        httpParams.put("app_version", 24);
        httpParams.put("brand", Build.BRAND);
        httpParams.put("model", Build.MODEL);
        // The client is initialized before its singleton is given debug logging under the
        // BOGO_HTTP tag and the common parameters.
        OkGo.init(this);
        OkGo.getInstance()
                .debug("BOGO_HTTP", Level.INFO, true)
                .addCommonParams(httpParams);

        initAmap();

        initOther();

        initKeepLive();

    }

    /**
     * Starts the keep-alive service in energy mode, with a foreground notification showing the app
     * name and a running label; the click handler and both service callbacks are empty, so the
     * service runs no work of its own here.
     */
    private void initKeepLive() {
        //前台服务notification
        ForegroundNotification foregroundNotification = new ForegroundNotification(getResources().getString(R.string.app_name), "正在运行中", R.mipmap.ic_launcher,
                //定义前台服务的通知点击事件
                (context, intent) -> {
                });

        //启动保活服务
        KeepLive.startWork(this, KeepLive.RunMode.ENERGY, foregroundNotification, new KeepLiveService() {

            @Override
            public void onWorking() {

            }

            /**
             * 服务终止结果
             */
            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Initializes the utility libraries and applies the saved locale. It registers
     * CuckooLifecycleHandler alongside the logger added by registerLifeCyle, empties
     * SaveOldRoomData and starts crash reporting.
     */
    private void initOther() {
        Utils.init(this);
        initLanguage();
        x.Ext.init(this);
        registerActivityLifecycleCallbacks(new CuckooLifecycleHandler());
        SaveOldRoomData.getInstance().clearData();

        // The debug flag passed here is the xUtils BuildConfig.DEBUG, not this app's build flag.
        CrashReport.initCrashReport(getApplicationContext(), getResources().getString(R.string.bugly_id), org.xutils.BuildConfig.DEBUG);
    }

    /**
     * Picks the locale from the stored LANGUAGE string, defaulting to zh_simple when none is
     * stored. For example, nothing stored gives SIMPLIFIED_CHINESE and writes zh_simple back,
     * while a stored zh_traditional gives TRADITIONAL_CHINESE.
     */
    private void initLanguage() {
        String language = "zh_simple";
        String lan = CuckooSharedPreUtil.getString(this, "LANGUAGE");
        if (!TextUtils.isEmpty(lan)) {
            language = lan;
        }
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (language.equals("zh_simple")) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
            CuckooSharedPreUtil.put(this, "LANGUAGE", "zh_simple");
        } else if (language.equals("zh_traditional")) {
            configuration.locale = Locale.TRADITIONAL_CHINESE;
            CuckooSharedPreUtil.put(this, "LANGUAGE", "zh_traditional");
        } else {
            // Any other stored value falls back to the system default locale and is not rewritten,
            // so the stored string is kept as it was.
            configuration.locale = Locale.getDefault();
        }
        // The change is applied to the application's own Resources, which is what later string
        // lookups through this context use.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Opens the writable database notes-db through DevOpenHelper and builds one DaoMaster and
     * DaoSession on it. It then initializes JsonDataManage and SaveData, which the location
     * callback and closeOldRoom rely on.
     */
    private void initDatabase() {
        mHelper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        JsonDataManage.init(this);
        SaveData.init(this);
    }

    /**
     * Configures analytics and push with the app key and message secret from resources.
     * Notification clicks use the default handling, except custom actions, which read the integer
     * "action" from the message's custom JSON; a payload without that key throws there.
     */
    private void initUmeng() {
        UMConfigure.init(this, getResources().getString(R.string.umeng_appkey), "buguniao"
                , 1, getResources().getString(R.string.umeng_message_secret));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        UMConfigure.setLogEnabled(true);
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(this);
        UmengNotificationClickHandler handler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                JSON.parseObject(msg.custom).getInteger("action").intValue();
            }
        };

        mPushAgent.setNotificationClickHandler(handler);
        //设置通知展示样式 默认为0
        mPushAgent.setDisplayNotificationNumber(0);
        //设置通知声音勿扰模式
        mPushAgent.setMuteDurationSeconds(0);
        //设置通知展示免扰模式
        mPushAgent.setNoDisturbMode(0, 0, 0, 0);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("推送注册成功");
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.i("推送注册失败:" + s);
            }
        });
        // Push notifications are not displayed while the app is in the foreground.
        mPushAgent.setNotificaitonOnForeground(false);
    }

    /**
     * Written by the location callback; lat and lng stay null and city stays empty until the first
     * fix arrives.
     */
    private String lat;
    private String lng;
    private String city = "";
    /**
     * Makes sure the city is sent to the server at most once per process, on the first fix
     * received while logged in.
     */
    private boolean isRefreshLocal;

    /**
     * Requests a single location fix. The callback stores coordinates and city, posts a LocalEvent
     * so subscribers can re-read them, and may report the city once.
     */
    private void initAmap() {
        //声明定位回调监听器
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {


                lat = String.valueOf(amapLocation.getLatitude());
                lng = String.valueOf(amapLocation.getLongitude());
                city = amapLocation.getCity();
                EventBus.getDefault().post(new LocalEvent());

                // If the user is not yet logged in at the first fix, the flag stays false, so a
                // later fix after login still reports the city.
                if (SaveData.getInstance().isLogin && !isRefreshLocal) {
                    isRefreshLocal = true;
                    Api.doRefreshCity(SaveData.getInstance().getId(), city, null);
                }
                // The client is stopped after each fix; getLocation is the only place that starts
                // it again.
                mLocationClient.stopLocation();
            }
        };

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //可选，设置是否单次定位。默认是false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setInterval(2000);//可选，设置定位间隔。默认为2秒

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Copies the IM app id into ContentUtils. Then, only on the main thread, it registers offline
     * push handling and the user config and message listener, and initializes TIMManager with log
     * printing at level 4.
     */
    private void initTim() {

        ContentUtils.TxContent.SDK_APPID = getResources().getInteger(R.integer.tencent_sdk_app_id);
        boolean isMainThread = ThreadUtils.isMainThread();
        //设置离线消息推送
        if (isMainThread) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    // Only offline notifications whose group option is ReceiveAndNotify are shown,
                    // using the launcher icon; others are dropped silently.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                        LogUtils.i("离线消息接受");
                    }
                }
            });
            /*
             * SDK 初始化操作
             */
            initTimConfig();
            TIMSdkConfig config = new TIMSdkConfig(getResources().getInteger(R.integer.tencent_sdk_app_id));
            config.enableLogPrint(true)
                    .setLogLevel(4);
            TIMManager.getInstance().init(getApplicationContext(), config);
        }
    }

    /**
     * Installs the user-status listener, which turns forced-offline and signature-expired events
     * into the re-login dialog. It also installs empty connection callbacks and a message listener
     * that forwards chat messages as EImOnNewMessages events.
     */
    private void initTimConfig() {
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            //被踢下线提醒
            @Override
            public void onForceOffline() {
                doAgainLogin("下线通知", "当前账号在其它设备登录,请重新登录!");
            }

            @Override
            public void onUserSigExpired() {
                doAgainLogin("下线通知", "当前用户签名过期,为了账户安全考虑请重新登录!");
            }
        });

        userConfig.setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {

            }

            @Override
            public void onDisconnected(int i, String s) {

            }

            @Override
            public void onWifiNeedAuth(String s) {

            }
        });
        TIMManager.getInstance().setUserConfig(userConfig);

        TIMManager.getInstance().addMessageListener(new TIMMessageListener() {

            private void postNewMessage(MsgModel m) {
                EImOnNewMessages eImOnNewMessages = new EImOnNewMessages();
                eImOnNewMessages.msg = m;
                EventBus.getDefault().post(eImOnNewMessages);
            }

            /**
             *消息监听
             */
            @Override
            public boolean onNewMessages(final List<TIMMessage> list) {
                // The filtering runs on the background handler, and EventBus delivers to
                // default-mode subscribers on the posting thread, so those subscribers receive the
                // events off the main thread.
                if (list != null) {
                    SDHandlerManager.getBackgroundHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i("Application_TIM_MESSAGE");
                            // The model is built from the whole message, so a message with
                            // elements posts one event however many elements it has.
                            for (TIMMessage msg : list) {
                                // Messages without elements are skipped, as are those from System
                                // conversations on the next check.
                                if (msg.getElementCount() > 0) {
                                    msg.getElement(0);
                                    LogUtils.i("msg发送方" + msg.getSender());
                                    Log.i("CuckooApplication", msg.toString());
                                    if (!msg.getConversation().getType().toString().equals("System")) {
                                        TIMMsgModel m = TIMMsgModel.getInstance(msg, true);
                                        // 以下自定义消息类型及语音直播间消息不转发
                                        boolean isSignMsg = true;
                                        // Messages with these custom types are never forwarded to
                                        // EImOnNewMessages subscribers.
                                        switch (m.getCustomMsgType()) {
                                            case 12:
                                            case 13:
                                            case 14:
                                            case 25:
                                            case 32:
                                            case 33:
                                            case 34:
                                            case 35:
                                                isSignMsg = false;
                                                break;
                                            default:
                                                break;
                                        }
                                        // Any type registered in the voice-live message map is
                                        // also held back, so room traffic does not reach the chat
                                        // subscribers.
                                        if (LiveRoomEvent.mapCustomVoiceLiveMsgClass.get(m.getCustomMsgType()) != null) {
                                            isSignMsg = false;
                                        }
                                        if (isSignMsg) {
                                            postNewMessage(m);
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
                // false is returned whether or not anything was forwarded, and before the
                // background work has run.
                return false;
            }
        });
    }

    /**
     * Lazily defaults the heartbeat interval, for example after setHearttime(0) or
     * setHearttime(-5) this returns 60 and keeps 60 stored.
     */
    public static int getHearttime() {
        if (hearttime <= 0) {
            hearttime = 60;
        }
        return hearttime;
    }

    public static void setHearttime(int hearttime) {
        CuckooApplication.hearttime = hearttime;
    }

    public static int getIsLiveAuth() {
        return isLiveAuth;
    }

    public static void setIsLiveAuth(int isLiveAuth) {
        CuckooApplication.isLiveAuth = isLiveAuth;
    }

    public static String getLive_in_alert() {
        return live_in_alert;
    }

    public static void setLive_in_alert(String live_in_alert) {
        CuckooApplication.live_in_alert = live_in_alert;
    }


    /**
     * Shares the object lock with initWorkerThread, so it returns either null or a thread whose
     * startup has completed.
     */
    public synchronized WorkerThread getWorkerThread() {
        return mWorkerThread;
    }

    /**
     * Creates and starts the worker only once, then blocks the caller until the worker reports
     * ready; repeated calls return at once.
     */
    public synchronized void initWorkerThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new WorkerThread(getApplicationContext());
            mWorkerThread.start();

            mWorkerThread.waitForReady();
        }
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * 高德地图定位
     */
    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Starts a new fix and returns the stored values straight away, before that fix arrives
     * through the listener. The map therefore holds the previous fix, or null lat and lng with an
     * empty city if none has arrived.
     */
    public HashMap<String, String> getLocation() {
        HashMap<String, String> locationMap = new HashMap<String, String>();
        mLocationClient.startLocation();
        locationMap.put("lat", lat);
        locationMap.put("lng", lng);
        locationMap.put("city", city);
        return locationMap;
    }


    /**
     * 其他地方登录 重新登录
     */
    private void doAgainLogin(String title, String content) {
        // The dialog is shown from the application context. Yes opens BogoVoiceLoginActivity. No
        // exits the app.
        com.ixvera.linjiavoice.utils.Utils.showMsgDialog(getApplicationContext(), title, content, new MsgDialogClick() {
            @Override
            public void doYes(QMUIDialog dialog, int index) {
                com.ixvera.linjiavoice.utils.Utils.goActivity(getApplicationContext(), BogoVoiceLoginActivity.class).finish();
            }

            @Override
            public void doNo(QMUIDialog dialog, int index) {
                AppManager.getAppManager().appExit(getApplicationContext());
            }
        });


    }

    public TIMMsgModel getPushVideoCallMessage() {
        return pushVideoCallMessage;
    }

    public void setPushVideoCallMessage(TIMMsgModel pushVideoCallMessage) {
        this.pushVideoCallMessage = pushVideoCallMessage;
    }

    /**
     * MultiDex is installed before onCreate, so classes in secondary dex files can be loaded
     * during the startup steps.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public static CuckooApplication getInstances() {
        return instances;
    }

    public boolean isInVideoCallWait() {
        return isInVideoCallWait;
    }

    public void setInVideoCallWait(boolean inVideoCallWait) {
        isInVideoCallWait = inVideoCallWait;
    }

    public boolean isInPrivateChatPage() {
        return isInPrivateChatPage;
    }

    public void setInPrivateChatPage(boolean inPrivateChatPage) {
        isInPrivateChatPage = inPrivateChatPage;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Removes the floating view, then leaves the saved room. An exception from remove skips
     * closeOldRoom, and any exception is discarded.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();

        try {
            Log.i("退出T: ", "Success");
            FloatingView.get().remove();
            closeOldRoom();
        } catch (Exception e) {
        }
    }

    /**
     * Registers a callback that only logs pauses and stops, and removes the floating view when
     * MainActivityNewActivity is destroyed.
     */
    private void registerLifeCyle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

                Log.i("退出Pause", "Success");

            }

            @Override
            public void onActivityStopped(Activity activity) {

                Log.i("退出Stop", "Success");

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.i("退出: ", activity.getClass().getName());
                if (activity instanceof MainActivityNewActivity) {
                    try {
                        Log.i("退出m: ", "Success");
                        FloatingView.get().remove();
                    } catch (Exception e) {
                    }
                }

            }
        });
    }


    /**
     * Does nothing unless SaveOldRoomData holds both a room id and room info. When the user sits
     * on a mic and the room's voice user id is not theirs, it saves the mic data to preferences,
     * calls leaveMic, which clears SaveOldRoomData on success, and sends an IM mic-down notice to
     * the room group. It then calls quitRoom in every case.
     */
    public void closeOldRoom() {
        String room_id = SaveOldRoomData.getInstance().getRoom_id();
        if (!TextUtils.isEmpty(room_id) && SaveOldRoomData.getInstance().getRoomInfo() != null) {

            Log.i("退出Room: ", room_id);
            RtcManager.leaveChannel();
            // findMe returns non-null only when the user's id appears in the room's even_wheat
            // list.
            if (findMe(SaveOldRoomData.getInstance().getRoomInfo()) != null && !SaveOldRoomData.getInstance().getRoomInfo().getVoice().getUser_id().equals(SaveData.getInstance().getId())) {

                String widId = findMeWid(SaveOldRoomData.getInstance().getRoomInfo());
                String user_id = findMe(SaveOldRoomData.getInstance().getRoomInfo()).getUser_id();
                String group_id = SaveOldRoomData.getInstance().getRoomInfo().getVoice().getGroup_id();
                // Each of the four keys is always written, using an empty string when the value is
                // missing, so values stored by an earlier leave are overwritten.
                if (!TextUtils.isEmpty(widId)) {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "widId", widId);
                } else {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "widId", "");
                }
                if (!TextUtils.isEmpty(user_id)) {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "user_id", user_id);
                } else {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "user_id", "");
                }
                if (!TextUtils.isEmpty(room_id)) {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "roomId", room_id);
                } else {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "roomId", "");
                }
                if (!TextUtils.isEmpty(group_id)) {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "group_id", group_id);
                } else {
                    SharedPreferencesUtils.setParam(getApplicationContext(), "group_id", "");
                }


                Api.leaveMic(room_id, findMeWid(SaveOldRoomData.getInstance().getRoomInfo()), findMe(SaveOldRoomData.getInstance().getRoomInfo()).getUser_id(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i("退出: ", "s");
                        SaveOldRoomData.getInstance().clearData();
                    }
                });
                IMHelp.sendIM(LiveRoomEvent.meUpMic(false, findMeWid(SaveOldRoomData.getInstance().getRoomInfo()), ""), SaveOldRoomData.getInstance().getRoomInfo().getVoice().getGroup_id());
            }


            // quitRoom is sent whether or not the mic step ran, and its success only logs.
            Api.quitRoom(room_id, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.i("退出: 退出直播间");

                }
            });
        }
    }

    /**
     * Maps the user's 1-based mic location to the 0-based wheat_type list, for example location 1
     * reads index 0. It returns an empty string when the user is not on a mic or no list exists,
     * while a location outside the list's range throws from get.
     */
    public String findMeWid(RoomInfoBean msg) {
        EvenWheatBean meWheat = findMe(msg);
        if (meWheat != null && msg.getVoice().getWheat_type() != null && msg.getVoice().getWheat_type().get(meWheat.getLocation() - 1) != null) {
            return msg.getVoice().getWheat_type().get(meWheat.getLocation() - 1).getWheat_id();
        }
        return "";
    }

    /**
     * Returns the first even_wheat entry whose user id matches the logged-in user, or null when
     * none matches; a null even_wheat list throws.
     */
    public EvenWheatBean findMe(RoomInfoBean msg) {
        for (EvenWheatBean evenWheatBean : msg.getEven_wheat()) {
            if (isMe(evenWheatBean.getUser_id())) {
                return evenWheatBean;
            }
        }
        return null;
    }

    /**
     * Logs each comparison and compares the stored login id against userId, so a null userId gives
     * false.
     */
    public boolean isMe(String userId) {
        Log.i("语音服务", "isMe: " + userId + "," + SaveData.getInstance().getId());
        if (SaveData.getInstance().getId().equals(userId)) {
            return true;
        } else {
            return false;
        }
    }


}
