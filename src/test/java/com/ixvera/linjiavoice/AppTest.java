/*
 * Every job test extends this base. Each test gets StandInServer on port 8765 and a reloaded app
 * config; on the way out, the screens it opened are destroyed, the server is stopped, and the
 * shared IM client's listeners, session and login are cleared by reflection. Robolectric's main
 * looper never runs on its own here, so every helper that acts ends in settle, waitFor or
 * imSettle, which run the looper until HTTP and IM replies are in. Screens opened through start or
 * openRoom are kept in the static screens list for teardown. openMain and openRoom need a seeded
 * mobile, because they call login first.
 */
package com.ixvera.linjiavoice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.manage.JsonDataManage;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Response;
import server.StandInServer;

/**
 * Base of the job tests: the app as its manifest starts it, the server stand-in fresh from its seed
 * on the port of the app's server_url setting, and waiting until the app's requests have answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // The port must match the one hard-coded in im() and in the tests' expected URLs.
        StandInServer.start(8765);
        // The app was created before the server was up: its config request is made again.
        JsonDataManage.init(RuntimeEnvironment.getApplication());
        // Waits until the config reply and its callbacks are done before the test body runs.
        settle();
    }

    @After
    public void stopServer() {
        // The screens a test opened go before the next test's app, as their EventBus subscriptions would not.
        for (org.robolectric.android.controller.ActivityController<?> c : screens) {
            if (!c.get().isDestroyed()) c.destroy();
        }
        // screens is static and outlives each test, so it is emptied here.
        screens.clear();
        StandInServer.stop();
    }

    /** One IM client serves every test: the next test's app takes it up with no listener, login or poller of this one. */
    @After
    public void resetIm() throws Exception {
        // These field names must match TIMManager's declared fields; if one is renamed, field()
        // throws NoSuchFieldException in teardown.
        com.tencent.imsdk.TIMManager tim = com.tencent.imsdk.TIMManager.getInstance();
        ((java.util.List<?>) field(com.tencent.imsdk.TIMManager.class, "listeners").get(tim)).clear();
        field(com.tencent.imsdk.TIMManager.class, "session").set(tim, null);
        field(com.tencent.imsdk.TIMManager.class, "loginUser").set(tim, null);
        field(LoginUtils.class, "listening").setBoolean(null, false);
    }

    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs the main looper until no request is in flight and nothing more is due. */
    protected static void settle() {
        // Both checks are needed: a finished request posts its callback to the looper, and a
        // callback run there may send another request.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (IM messages come in by polling), at most 15 s (a slow machine). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Due tasks run before each check of the condition, so a condition they already meet
            // returns at once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The 20 ms pause lets background threads answer between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in a seeded user through the password login call and LoginUtils, as the login screen does. */
    protected static UserModel login(String mobile) {
        // The password is fixed at "123456", so a user with any other password cannot sign in
        // through this helper.
        JSONObject reply = call(cb -> Api.userPwdLogin(mobile, "123456", "", "", "test", cb));
        UserModel user = JSON.parseObject(reply.getString("data"), UserModel.class);
        LoginUtils.doLogin(RuntimeEnvironment.getApplication(), true, user);
        settle();
        return user;
    }

    /** Makes one Api call and returns its parsed reply. */
    protected static JSONObject call(java.util.function.Consumer<StringCallback> api) {
        // A one-slot array that the anonymous callback can write into; it stays null until a reply
        // arrives.
        JSONObject[] reply = new JSONObject[1];
        // Only onSuccess is handled: a failing call leaves the slot null, and waitFor fails after
        // 15 s.
        api.accept(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                reply[0] = JSON.parseObject(s);
            }
        });
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** The server's record of the seeded or registered user with this id. */
    protected static JSONObject serverUser(String id) {
        // Scans the live "users" array of the server state; the first entry whose "id" matches
        // wins, and null means none did.
        for (Object u : StandInServer.state().getJSONArray("users")) {
            if (id.equals(((JSONObject) u).getString("id"))) return (JSONObject) u;
        }
        return null;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume; the controller is kept so
        // stopServer can destroy it.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        settle();
        return c.get();
    }

    /** Destroys a screen that a test opened, as the system does once it has finished. */
    protected static void destroy(Activity a) {
        for (org.robolectric.android.controller.ActivityController<?> c : screens) {
            if (c.get() == a) c.destroy();
        }
        // imSettle ends with settle, so HTTP and IM calls made while the screen went down have
        // answered when this returns.
        imSettle();
    }

    /** The activity the given one started last. */
    protected static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next started one, and
        // null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The latest toast's text; ToastUtils (utilcode) shows its text in a view of its own. */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Looks for the standard message view inside the toast's own view; null when there is no
        // toast, no view or no such child.
        TextView message = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** A second IM client: one call to the server's IM relay as user id (login takes "user_sig"). */
    protected static JSONObject im(String op, String id, String session, String... fields) {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("identifier", id).add("session", session);
        // fields are name/value pairs: imSend's six strings become three form fields, and an odd
        // count throws.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://127.0.0.1:8765/im/" + op).post(form.build()).build();
        // A fresh OkHttpClient and a blocking execute, outside OkGo, so this call never counts in
        // settle's running-calls check; the response is closed on exit.
        try (Response r = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(r.body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded user in to the IM relay as a second client and returns its session. */
    protected static String imLogin(String id) {
        // The signature comes from the server's user record, so id must be a user the server
        // knows.
        return im("login", id, "", "user_sig", serverUser(id).getString("user_sig")).getString("session");
    }

    /** Sends one custom message (type "C2C" or "Group") from the second client; returns the relay's code. */
    protected static int imSend(String id, String session, String type, String peer, Object customMsg) {
        // The payload goes to JSON, then UTF-8 bytes, then Base64 in "data"; imPoll undoes the
        // three steps.
        String data = java.util.Base64.getEncoder().encodeToString(JSON.toJSONString(customMsg).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return im("send", id, session, "type", type, "peer", peer, "data", data).getIntValue("code");
    }

    /** Waits until the second client receives messages and returns their custom payloads. */
    protected static java.util.List<JSONObject> imPoll(String id, String session) {
        java.util.List<JSONObject> got = new java.util.ArrayList<>();
        waitFor(() -> {
            // One blocking poll runs per waitFor round; each message's "data" may hold several
            // Base64 payloads split by commas, and each is decoded and parsed alone.
            for (Object m : im("poll", id, session).getJSONArray("msgs")) {
                for (String d : ((JSONObject) m).getString("data").split(",")) got.add(JSON.parseObject(new String(java.util.Base64.getDecoder().decode(d), java.nio.charset.StandardCharsets.UTF_8)));
            }
            // Stops once any payload is in, so the list may hold one or several.
            return !got.isEmpty();
        });
        return got;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Signs in the seeded user, logs the app in to IM as its main screen does, opens voice room roomId
     * (password pwd) from its Intent and waits until the room has joined its IM group. Closed after the test.
     */
    protected static com.ixvera.linjiavoice.ui.live.LiveRoomActivity openRoom(String mobile, String roomId, String pwd) {
        login(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the main screen login() opened
        // Makes the IM login the main screen would make, as no main screen is started here.
        LoginUtils.doTCloudLogin();
        imSettle();
        Intent intent = new Intent().putExtra("VOICE_ROOM_ID", roomId).putExtra("VOICE_ROOM_PWD", pwd);
        org.robolectric.android.controller.ActivityController<com.ixvera.linjiavoice.ui.live.LiveRoomActivity> c =
                Robolectric.buildActivity(com.ixvera.linjiavoice.ui.live.LiveRoomActivity.class, intent).setup();
        screens.add(c);
        // settle lets the room's requests answer, then imSettle waits for the IM calls made so
        // far, its group join among them.
        settle();
        imSettle();
        return c.get();
    }

    /** Waits until the app's IM calls made so far have answered (a no-op call answers after them). */
    protected static void imSettle() {
        boolean[] done = {false};
        // Quitting group "" answers through onError or onSuccess; either one marks that the IM
        // calls made before it have answered.
        com.tencent.imsdk.TIMGroupManager.getInstance().quitGroup("", new com.tencent.imsdk.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                done[0] = true;
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        settle();
    }

    /** Types the text into the activity's field with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Signs in the seeded user and opens the main screen from the login's Intent; waits until it is logged in to IM. */
    protected static com.ixvera.linjiavoice.ui.MainActivityNewActivity openMain(String mobile) {
        login(mobile);
        // login started the main screen from the application, so its intent is read there.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.ixvera.linjiavoice.ui.MainActivityNewActivity a = start(com.ixvera.linjiavoice.ui.MainActivityNewActivity.class, intent);
        imSettle();
        return a;
    }

    /** Opens the screen that the starter (a screen's own static start helper, given a host activity) starts. */
    protected static <T extends Activity> T launch(Class<T> type, java.util.function.Consumer<Activity> starter) {
        // A bare Activity only hosts the start helper, so the intent it started can be read back
        // with next.
        Activity host = Robolectric.setupActivity(Activity.class);
        starter.accept(host);
        return start(type, next(host));
    }

    /** PictureSelector's result for n picked images, files holding bytes; paths as on Android Q+ (content URI, real path). */
    protected static Intent picked(int n, byte... bytes) {
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> list = new java.util.ArrayList<>();
        try {
            for (int i = 0; i < n; i++) {
                // Each image is a real temp file holding bytes, so code that reads the real path
                // finds data.
                java.io.File f = java.io.File.createTempFile("pick", ".png");
                java.nio.file.Files.write(f.toPath(), bytes);
                com.luck.picture.lib.entity.LocalMedia m = new com.luck.picture.lib.entity.LocalMedia();
                m.setPath("content://media/external/images/media/" + i);
                m.setRealPath(f.getPath());
                list.add(m);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Wraps the list in the result Intent that PictureSelector returns; tests pass it to
        // onActivityResult.
        return com.luck.picture.lib.PictureSelector.putIntentResult(list);
    }

    /** ButterKnife takes no click until its re-enable post has run; a test ending before that would leave clicks off. */
    @Before
    public void enableClicks() throws Exception {
        // enabled is static on DebouncingOnClickListener, so one test's disabled state would carry
        // into the next.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Lays the view out 1080 px wide at full height, so lists and pagers make all their rows. */
    protected static View laid(View v) {
        // EXACTLY fixes the width at 1080 px; UNSPECIFIED lets the height grow to whatever the
        // content needs.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** Every text shown under v (visible views only), each followed by "|". */
    protected static String shown(View v) {
        // A hidden or gone view drops its whole subtree; a visible group with visible TextViews
        // "A" and "B" gives "A|B|".
        if (v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            s += shown(((android.view.ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /** Taps the shown text t under root: the nearest clickable view holding it (a list row, a gift cell...). */
    protected static void tapText(View root, String t) {
        // The search is depth-first and the first match wins; laid runs first so lists have made
        // their rows.
        View v = shownText(laid(root), t);
        assertTrue(t, v != null);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View shownText(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = shownText(((android.view.ViewGroup) v).getChildAt(i), t);
            if (f != null) return f;
        }
        return null;
    }
}
