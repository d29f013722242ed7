/*
 * Tests the app's reactions to the server and IM. A second IM login of the same user makes the
 * main screen ask for a new sign-in and return to the login screen, and leaving the app from the
 * main screen gives up the seat held in a room and tells the room group.
 */
package com.ixvera.linjiavoice;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.ui.BogoVoiceLoginActivity;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.StandInServer;

public class CuckooApplicationTest extends AppTest {

    /** The view showing text in any dialog on screen, or null. */
    static View dialogView(String text) {
        // Dismissed dialogs can stay in the shown list, so isShowing is checked along with the
        // text; the first matching view wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (d.isShowing() && !found.isEmpty()) return found.get(0);
        }
        return null;
    }

    @Test
    public void loginElsewhereAsksToSignInAgain() {
        MainActivityNewActivity a = openMain("13800000001");
        // The second client signs in as 101, the user the app is logged in as.
        imLogin("101");
        waitFor(() -> dialogView("当前账号在其它设备登录,请重新登录!") != null);
        dialogView("确定").performClick();
        settle();
        assertEquals(BogoVoiceLoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingTheAppReleasesTheSeatKeptInTheRoom() {
        MainActivityNewActivity a = openMain("13800000001");
        call(cb -> Api.upMic("201", "2", cb));
        openRoom("13800000001", "201", "");
        String s = imLogin("102");
        // 102 joins room 201's group so that it receives what the app sends there.
        im("join", "102", s, "group", "@TGS#room201");
        a.onBackPressed();
        a.onBackPressed();
        settle();
        JSONObject room = StandInServer.state().getJSONArray("rooms").getJSONObject(0);
        assertFalse(room.getJSONArray("users").contains("101"));
        assertEquals(1, room.getJSONArray("even_wheat").size());
        JSONObject m = imPoll("102", s).get(0);
        assertEquals(60, m.getIntValue("type"));
        assertEquals("2", m.getString("wheat_id"));
        assertEquals("101", a.getSharedPreferences("ps", 0).getString("user_id", ""));
    }
}
