/*
 * Exercises the room-entry paths of UIHelp and Common against a test server whose state the tests
 * read back. The paths are the home button moving a seated user out of room 201 into a room of
 * their own, the refusals that come from the server's user record, and the password prompt for a
 * locked room. Each test opens the main screen for one account and drives the UI or a static
 * helper. It then checks the started Intent, the latest toast or dialog, and the server's rooms
 * list. A second IM account, 102, observes what the move broadcasts to the old room's group.
 */
package com.ixvera.linjiavoice.utils;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;
import com.ixvera.linjiavoice.ui.common.Common;
import com.ixvera.linjiavoice.ui.dialog.RealAuthHintDialog;
import com.ixvera.linjiavoice.ui.dialog.RoomPassInputDialog;
import com.ixvera.linjiavoice.ui.live.LiveRoomActivity;
import com.ixvera.linjiavoice.ui.live.music.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

public class UIHelpTest extends AppTest {

    @Test
    public void myRoomButtonLeavesTheOldRoomAndOpensMyOwn() {
        MainActivityNewActivity a = openMain("13800000001");
        // Puts user 101 on a mic in room 201 before entering it, so the later move has to undo
        // both the mic entry and the room membership that the users and even_wheat assertions
        // check.
        call(cb -> Api.upMic("201", "2", cb));
        openRoom("13800000001", "201", "");
        String s = imLogin("102");
        // 102 joins the old room's IM group so it receives the messages the move sends there.
        im("join", "102", s, "group", "@TGS#room201");
        click(a, R.id.click_home);
        Intent room = next(a);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The third entry of the server's rooms list must belong to 101, and its id is the room
        // the Intent opens.
        JSONObject mine = (JSONObject) StandInServer.state().getJSONArray("rooms").get(2);
        assertEquals("101", mine.getString("user_id"));
        assertEquals(mine.getString("id"), room.getStringExtra("VOICE_ROOM_ID"));
        JSONObject old = StandInServer.state().getJSONArray("rooms").getJSONObject(0);
        assertFalse(old.getJSONArray("users").contains("101"));
        assertEquals(1, old.getJSONArray("even_wheat").size());
        List<JSONObject> got = new ArrayList<>();
        while (got.size() < 2) got.addAll(imPoll("102", s));
        assertEquals(56, got.get(0).getIntValue("type"));
        assertEquals(60, got.get(1).getIntValue("type"));
    }

    @Test
    public void withoutRoomRightsNoRoomOpens() {
        MainActivityNewActivity a = openMain("13800000001");
        // Each refusal comes from the server's user record: -1 gives the verify-first toast plus a
        // RealAuthHintDialog, 0 the under-review toast, and 1 with can_open_room 0 the
        // contact-support toast.
        serverUser("101").put("user_auth_status", "-1");
        UIHelp.startVoiceLiveRoomActivity(a, "", "");
        settle();
        assertEquals("请先完成实名认证", toast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RealAuthHintDialog);
        serverUser("101").put("user_auth_status", "0");
        UIHelp.startVoiceLiveRoomActivity(a, "", "");
        settle();
        assertEquals("认证审核中，请审核通过后再试", toast());
        serverUser("101").put("user_auth_status", "1");
        serverUser("101").put("can_open_room", 0);
        UIHelp.startVoiceLiveRoomActivity(a, "", "");
        settle();
        assertEquals("需要联系客服 开房间", toast());
        // None of the three refused attempts started any activity.
        assertNull(next(a));
    }

    @Test
    public void lockedRoomOpensOnlyWithItsPassword() {
        MainActivityNewActivity a = openMain("13800000001");
        // The detail API returns no voice_psd for room 202, so the typed password cannot be
        // compared on the client and is only judged when the room is entered.
        assertNull(call(cb -> Api.getVoiceRoomDetail("202", cb)).getJSONObject("data").getString("voice_psd"));
        Common.checkPassWord(a, "202", "");
        settle();
        RoomPassInputDialog d = (RoomPassInputDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed)).setText("123456");
        d.findViewById(R.id.ok).performClick();
        settle();
        Intent room = next(a);
        assertEquals("202", room.getStringExtra("VOICE_ROOM_ID"));
        // The Intent carries the MD5 of the typed text, never the text itself.
        assertEquals(MD5Util.MD5("123456"), room.getStringExtra("VOICE_ROOM_PWD"));
        // The room rejects 123456 and finishes with the wrong-password toast, so this proves the
        // prompt forwards whatever is typed rather than that the password is right.
        assertTrue(start(LiveRoomActivity.class, room).isFinishing());
        assertEquals("房间密码错误", toast());
    }
}
