// Stand-in for Tencent IM SDK 4.x TIMManager: logs in to the IM relay of the stubs/server back end
// (address: the app's server_url string), polls it for new messages once logged in and hands them to
// the message listeners on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private static final long POLL_MS = 300;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tim-io");
        t.setDaemon(true);
        return t;
    });
    private final OkHttpClient client = new OkHttpClient();
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private String server;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private volatile String loginUser;
    private volatile String session;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always answers true and ignores config, while the Tencent SDK's init returns false when it
     * fails.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        server = context.getString(context.getResources().getIdentifier("server_url", "string", context.getPackageName()));
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    /**
     * The listener is dropped, so handleNotification is never called here, while the Tencent SDK
     * calls it for messages that arrive while the app is in the background.
     */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    /** The logged-in identifier, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        call("login", callBack, r -> {
            session = r.getString("session");
            loginUser = identifier;
            startPolling(session);
            // Only onConnected is ever sent, once per login; onDisconnected and onWifiNeedAuth,
            // which the Tencent SDK calls as the connection changes, are never called here.
            if (userConfig.connListener != null) main.post(userConfig.connListener::onConnected);
            return null;
        }, "identifier", identifier, "user_sig", userSig);
    }

    public void logout(TIMCallBack callBack) {
        call("logout", callBack, r -> {
            loginUser = null;
            session = null;
            return null;
        });
    }

    /**
     * Posts an IM call on the IO thread. On code 0 the result function runs there and its value goes
     * to the callback (a TIMCallBack or TIMValueCallBack, may be null) on the main thread.
     */
    void call(String op, Object callBack, Function<JSONObject, Object> result, String... fields) {
        io.execute(() -> {
            int code;
            String desc;
            Object value = null;
            try {
                JSONObject r = post(op, fields);
                code = r.getIntValue("code");
                desc = r.getString("msg");
                if (code == 0) value = result.apply(r);
            } catch (Exception e) {
                code = 6012;
                desc = e.toString();
            }
            final int c = code;
            final String d = desc;
            final Object v = value;
            main.post(() -> {
                if (callBack instanceof TIMCallBack) {
                    if (c == 0) ((TIMCallBack) callBack).onSuccess();
                    else ((TIMCallBack) callBack).onError(c, d);
                } else if (callBack != null) {
                    @SuppressWarnings("unchecked")
                    TIMValueCallBack<Object> cb = (TIMValueCallBack<Object>) callBack;
                    if (c == 0) cb.onSuccess(v);
                    else cb.onError(c, d);
                }
            });
        });
    }

    private JSONObject post(String op, String... fields) throws Exception {
        return postAs(loginUser, session, op, fields);
    }

    private JSONObject postAs(String identifier, String mySession, String op, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder()
                .add("identifier", identifier == null ? "" : identifier)
                .add("session", mySession == null ? "" : mySession);
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        Request request = new Request.Builder().url(server + "/im/" + op).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    private void startPolling(String mySession) {
        String me = loginUser;
        Thread poller = new Thread(() -> {
            while (mySession.equals(session)) {
                try {
                    // Each poller asks with its own login, so a newer login is never taken for a stale one.
                    JSONObject r = postAs(me, mySession, "poll");
                    int code = r.getIntValue("code");
                    if (code == 6208 || code == 70001) {
                        if (!mySession.equals(session)) return;
                        session = null;
                        loginUser = null;
                        TIMUserStatusListener status = userConfig.statusListener;
                        if (status != null) main.post(code == 6208 ? status::onForceOffline : status::onUserSigExpired);
                        return;
                    }
                    JSONArray msgs = r.getJSONArray("msgs");
                    if (code == 0 && !msgs.isEmpty()) deliver(msgs);
                } catch (Exception e) {
                    // the server is away for now; try again on the next round
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "tim-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void deliver(JSONArray msgs) {
        List<TIMMessage> list = new ArrayList<>();
        for (int i = 0; i < msgs.size(); i++) {
            JSONObject m = msgs.getJSONObject(i);
            TIMMessage message = new TIMMessage();
            message.sender = m.getString("sender");
            message.timestamp = m.getLongValue("time");
            message.conversation = new TIMConversation(TIMConversationType.valueOf(m.getString("conv_type")), m.getString("peer"));
            for (String data : m.getString("data").split(",")) {
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(Base64.getDecoder().decode(data));
                message.addElement(elem);
            }
            list.add(message);
        }
        main.post(() -> {
            for (TIMMessageListener listener : listeners) {
                if (listener.onNewMessages(list)) break;
            }
        });
    }
}
