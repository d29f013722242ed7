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
        StandInServer.start(8765);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Runs the main looper until no request is in flight and nothing more is due. */
    protected static void settle() {
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (IM messages come in by polling), at most 5 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs in a seeded user through the password login call and LoginUtils, as the login screen does. */
    protected static UserModel login(String mobile) {
        JSONObject reply = call(cb -> Api.userPwdLogin(mobile, "123456", "", "", "test", cb));
        UserModel user = JSON.parseObject(reply.getString("data"), UserModel.class);
        LoginUtils.doLogin(RuntimeEnvironment.getApplication(), true, user);
        settle();
        return user;
    }

    /** Makes one Api call and returns its parsed reply. */
    protected static JSONObject call(java.util.function.Consumer<StringCallback> api) {
        JSONObject[] reply = new JSONObject[1];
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
        for (Object u : StandInServer.state().getJSONArray("users")) {
            if (id.equals(((JSONObject) u).getString("id"))) return (JSONObject) u;
        }
        return null;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity the given one started last. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
