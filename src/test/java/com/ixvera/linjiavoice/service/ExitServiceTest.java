/*
 * Tests that ExitService, started by the main screen, releases a seat recorded in preferences only
 * on the start that follows a task removal, and never when user_id is empty. Each test seats 101
 * on seat 2 of room 201 through the API and stores roomId, widId, user_id and group_id. It then
 * creates service instances with the intent the main screen used.
 */
package com.ixvera.linjiavoice.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

public class ExitServiceTest extends AppTest {

    private Intent service;

    /** 101 on seat 2 of room 201, the service the main screen started, the values the app keeps at exit. */
    private JSONObject seated(String userId) {
        openMain("13800000001");
        // Consumes the service start the main screen made and checks that it was ExitService.
        service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ExitService.class.getName(), service.getComponent().getClassName());
        call(cb -> Api.getLiveRoomInfo("201", "", cb));
        call(cb -> Api.upMic("201", "2", cb));
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(c, "roomId", "201");
        SharedPreferencesUtils.setParam(c, "widId", "2");
        SharedPreferencesUtils.setParam(c, "user_id", userId);
        SharedPreferencesUtils.setParam(c, "group_id", "@TGS#room201");
        return StandInServer.state().getJSONArray("rooms").getJSONObject(0);
    }

    @Test
    public void nextStartAfterTheTaskWasSwipedAwayLeavesTheSeat() {
        JSONObject room = seated("101");
        // onTaskRemoved runs on one instance, then a second create stands for the app's next
        // start.
        Robolectric.buildService(ExitService.class, service).create().get().onTaskRemoved(null);
        Robolectric.buildService(ExitService.class, service).create();
        settle();
        assertFalse(room.getJSONArray("users").contains("101"));
        assertEquals(1, room.getJSONArray("even_wheat").size());
    }

    @Test
    public void nothingIsSentWithoutTheFlagOrWithAnEmptyValue() {
        JSONObject room = seated("");
        // A create before any task removal must leave the seat alone.
        Robolectric.buildService(ExitService.class, service).create();
        Robolectric.buildService(ExitService.class, service).create().get().onTaskRemoved(null);
        Robolectric.buildService(ExitService.class, service).create();
        settle();
        assertTrue(room.getJSONArray("users").contains("101"));
        // even_wheat still holds two entries, where the release would leave one.
        assertEquals(2, room.getJSONArray("even_wheat").size());
    }
}
