/*
 * Drives LiveRoomActivity for room 201 against the StandInServer state, plus a second IM client
 * per user. Tests seed rooms[0] before or after opening it: seats in even_wheat, and the applies,
 * users and admins lists. They act through views and dialogs and send group messages as other
 * users. They then assert both the server lists and the seat views. Group messages arrive
 * asynchronously, so their effects are awaited with waitFor, while direct clicks are only settled.
 * Seat views sit in rows of four under vlive_mpv, and seat taps pass a static time guard that
 * forgetLastTap resets before every test.
 */
package com.ixvera.linjiavoice.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.dialog.CuckooShareDialog;
import com.ixvera.linjiavoice.ui.CuckooVoice7DaysOrderActivity;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;
import com.ixvera.linjiavoice.ui.WebViewActivity;
import com.ixvera.linjiavoice.ui.live.homepage.CuckooHomePageActivity;
import com.ixvera.linjiavoice.ui.live.service.RtcManager;
import com.ixvera.linjiavoice.utils.OnClickEventUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo;
import io.agora.rtc.RtcEngine;
import com.tencent.imsdk.TIMManager;
import server.StandInServer;

/** The voice room, its seats and the room messages that change them (room 201: seat i is location i + 2). */
public class LiveRoomTest extends AppTest {
    /**
     * The IM group id of room 201. member joins it and say posts to it.
     */
    private static final String GROUP = "@TGS#room201";

    /** The seat tap guard keeps its last tap time statically, while each test's clock starts anew. */
    @Before
    public void forgetLastTap() throws Exception {
        // lastClick is a static field, so it survives from one test to the next in the same JVM
        // and is reset here by reflection.
        Field f = OnClickEventUtils.class.getDeclaredField("lastClick");
        f.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last tap far in the past. The first tap of a test passes
        // the guard, and now minus lastClick stays near now + 2^62 without overflowing;
        // Long.MIN_VALUE itself would wrap.
        f.setLong(null, Long.MIN_VALUE / 2);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null once the latest dialog is dismissed, so callers that reach into it throw
        // instead of acting on a hidden dialog.
        return d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** Clicks the text s in the open dialog (or the row holding it). */
    private static void tap(String s) {
        tapText(dialog(), s);
    }

    /** Whether the view shows a text containing s. */
    private static boolean shows(View v, String s) {
        return shown(laid(v)).contains(s);
    }

    /** Types s into the open dialog's input and confirms. */
    private static void enter(String s) {
        ((EditText) dialog().findViewById(R.id.ed)).setText(s);
        // ok settles after the click, so the dialog's request and its reply are handled before the
        // caller asserts.
        ok();
    }

    private static void ok() {
        dialog().findViewById(R.id.ok).performClick();
        settle();
    }

    private static JSONObject room() {
        // Room 201 is the first entry of the server's rooms. Tests read and change this object in
        // place.
        return StandInServer.state().getJSONArray("rooms").getJSONObject(0);
    }

    private static JSONArray list(String key) {
        return room().getJSONArray(key);
    }

    private static void sit(String uid, int location) {
        // Seats a user in the server state only, with the mic open. The app sees it on the next
        // room load or seat message.
        list("even_wheat").add(JSON.parseObject("{user_id:'" + uid + "',location:" + location + ",voice_status:1}"));
    }

    /** The server's location of the user's seat, 0 when not seated. */
    private static int locationOf(String uid) {
        for (Object s : list("even_wheat")) {
            // Returns the server location, not the view index. For example, seat view 0 is
            // location 2.
            if (uid.equals(((JSONObject) s).getString("user_id"))) return ((JSONObject) s).getIntValue("location");
        }
        return 0;
    }

    private static View seat(Activity a, int i) {
        // Four seats per row: index 5 is row 5 / 4 = 1, column 5 % 4 = 1.
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.vlive_mpv)).getChildAt(i / 4)).getChildAt(i % 4);
    }

    /** The name a seat shows, "" for an empty one. */
    private static String who(View seat) {
        TextView name = seat.findViewById(R.id.name);
        // A hidden name counts as an empty seat, whatever text it still holds.
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : "";
    }

    private static int res(View image) {
        ImageView v = (ImageView) image;
        // Gives the resource id the drawable was built from, so asserts compare directly with
        // R.mipmap ids. It gives 0 when no drawable is set.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The seat's state badge (empty seat kind, closed mic), 0 when none. */
    private static int badge(View seat) {
        return res(seat.findViewById(R.id.volume_view));
    }

    private static void later(int ms) {
        // Advances the main looper's clock by ms, running the delayed posts that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    private static void tap(View seat) {
        // Spaces successive seat taps 600 ms apart, so the tap guard does not drop the tap.
        later(600);
        seat.findViewById(R.id.img).performClick();
        settle();
    }

    /** Second IM client of user id in the room's group. */
    private static String member(String id) {
        // A separate IM session for user id in the room's group. It lets imPoll read what the app
        // sends and lets say speak as that user.
        String s = imLogin(id);
        im("join", id, s, "group", GROUP);
        return s;
    }

    private static void say(String id, String s, String json) {
        imSend(id, s, "Group", GROUP, JSON.parseObject(json));
    }

    @Test
    public void openingARoomShowsItsHeaderAndSeatsAndEntersIt() {
        // Location 3 shows in seat view 1. Seat view 3, location 5, is an application seat in the
        // room data.
        sit("103", 3);
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        assertEquals("小红的聊天室", text(a, R.id.header_name));
        assertEquals("在线人数1人", text(a, R.id.vlive_usercount));
        assertEquals("已关注", text(a, R.id.header_follow));
        assertTrue(shows(a.findViewById(R.id.msg_recy), "小明加入房间"));
        assertEquals(View.GONE, a.findViewById(R.id.manger_num).getVisibility());
        // Opening the room also adds the visitor to the server's users list.
        assertTrue(list("users").contains("101"));
        View host = a.findViewById(R.id.roomer_mic_mcv);
        assertEquals("ID: 102", text(a, R.id.vlive_room_id));
        assertEquals("热度: 1", text(a, R.id.voice_heat_tv));
        assertEquals("小红", who(host));
        assertEquals(View.GONE, host.findViewById(R.id.top_mc_host_leave_rl).getVisibility());
        assertEquals("阿杰", who(seat(a, 1)));
        assertEquals("", who(seat(a, 0)));
        assertEquals(R.mipmap.vlive_seat, badge(seat(a, 0)));
        assertEquals(R.mipmap.vlive_seat_apply, badge(seat(a, 3)));
        // Tapping the host's picture opens a user card showing the host's name.
        host.findViewById(R.id.img).performClick();
        settle();
        assertEquals("小红", text(dialog(), R.id.name));
    }

    @Test
    public void lockedRoomWithoutItsPasswordStaysShut() {
        // Room 202 is locked, so an empty password is refused, the activity finishes, and the
        // visitor is never added to its users.
        LiveRoomActivity a = openRoom("13800000001", "202", "");
        assertEquals("房间密码错误", toast());
        assertTrue(a.isFinishing());
        assertFalse(StandInServer.state().getJSONArray("rooms").getJSONObject(1).getJSONArray("users").contains("101"));
    }

    @Test
    public void lockedRoomEnteredFromARoomClosesTheOldOne() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        // Entering another locked room from inside 201 asks for that room's password. On success
        // the current room finishes and the user leaves 201.
        com.ixvera.linjiavoice.ui.common.Common.checkPassWord(a, "202", "");
        settle();
        enter("888888");
        assertTrue(a.isFinishing());
        assertFalse(list("users").contains("101"));
    }

    @Test
    public void chatLineIsShownAndReachesTheOthers() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("102");
        click(a, R.id.click_msg);
        enter("晚上好");
        assertTrue(shows(a.findViewById(R.id.msg_recy), "晚上好"));
        // The owner's second client receives the chat line as a type 0 message.
        JSONObject got = imPoll("102", s).get(0);
        assertEquals(0, got.getIntValue("type"));
        assertEquals("晚上好", got.getString("text"));
    }

    @Test
    public void roomEnteredWithoutImLogsInAndHearsItsGroup() {
        login("13800000001");
        // The app's own IM login is made and then logged out, so the room has to log in again on
        // its own.
        LoginUtils.doTCloudLogin();
        imSettle();
        TIMManager.getInstance().logout(null);
        imSettle();
        LiveRoomActivity a = start(LiveRoomActivity.class, new Intent().putExtra("VOICE_ROOM_ID", "201").putExtra("VOICE_ROOM_PWD", ""));
        // Settled twice before sending, so the room's own login and group join both finish first.
        imSettle();
        imSettle();
        say("103", member("103"), "{type:47,voice_title:'新的房名',voice_avatar:'',voice_bg:'',sender:{user_id:'103'}}");
        waitFor(() -> text(a, R.id.header_name).equals("新的房名"));
    }

    @Test
    public void headerFollowsJoinsAndRoomEdits() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("103");
        list("users").add("103");
        // A type 5 message announces 103 joining, and the header count is awaited until it reads
        // 2.
        say("103", s, "{type:5,sender:{id:'103',user_id:'103',user_nickname:'阿杰'}}");
        waitFor(() -> text(a, R.id.vlive_usercount).equals("在线人数2人"));
        // A type 47 message renames the room, and the header follows it.
        say("103", s, "{type:47,voice_title:'新的房名',voice_avatar:'',voice_bg:'',sender:{user_id:'103'}}");
        waitFor(() -> text(a, R.id.header_name).equals("新的房名"));
    }

    @Test
    public void followButtonTogglesAndOnlyTheOwnerOpensDetails() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.header_follow);
        // User 101 already follows the owner, so the first tap unfollows, both on screen and on
        // the server.
        assertEquals("关注", text(a, R.id.header_follow));
        assertFalse(serverUser("101").getJSONArray("follows").contains("102"));
        click(a, R.id.vlive_header);
        // For a visitor, tapping the header starts nothing.
        assertNull(next(a));
        LiveRoomActivity b = openRoom("13800000002", "201", "");
        // The owner sees no follow button, and tapping the header opens OtherActivity.
        assertEquals(View.GONE, b.findViewById(R.id.header_follow).getVisibility());
        click(b, R.id.vlive_header);
        assertEquals(OtherActivity.class.getName(), next(b).getComponent().getClassName());
    }

    @Test
    public void leavingAsksFirstThenQuitsTheRoom() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.vlive_close);
        assertTrue(shows(dialog(), "是否退出该房间？"));
        tap("取消");
        assertFalse(a.isFinishing());
        // Back opens the same confirm dialog as the close button. Only confirming finishes the
        // room and removes 101 from users.
        a.onBackPressed();
        tap("确定");
        assertTrue(a.isFinishing());
        assertFalse(list("users").contains("101"));
    }

    @Test
    public void messageButtonLeavesForTheMessageTab() {
        MainActivityNewActivity main = openMain("13800000001");
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.view_live_room_msg);
        assertTrue(a.isFinishing());
        // Leaving through the message button finishes the room and switches the main pager to page
        // 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
        assertFalse(list("users").contains("101"));
    }

    @Test
    public void emojiGoesToTheRoomAtMostOncePerFiveSeconds() {
        // The owner is on the host seat, so sending emojis is allowed, and 101's client watches
        // the group.
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        String s = member("101");
        click(a, R.id.click_emoj);
        tap("骰子");
        List<JSONObject> got = imPoll("101", s);
        assertEquals(66, got.get(0).getIntValue("type"));
        // The dice emoji goes out as a type 66 message whose image path names one of the six dice
        // faces.
        assertTrue(got.get(0).getString("text").matches(".*/emoj/dice[1-6].png"));
        click(a, R.id.click_emoj);
        // A second emoji straight after the first is refused, because at most one is sent every
        // five seconds.
        tap("微笑");
        assertEquals("发送太快了！", toast());
    }

    @Test
    public void emojiNeedsASeat() {
        // User 101 has no seat in room 201 here, so emojis are refused.
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.click_emoj);
        tap("微笑");
        assertEquals("上麦后才可以发送表情！", toast());
    }

    @Test
    public void roomButtonsOpenTheirPages() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.live_center_noble_iv);
        Intent i = next(a);
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        // The noble page url carries the room id as vid.
        assertEquals("http://127.0.0.1:8765/h5/noble?vid=201", i.getStringExtra("url"));
        click(a, R.id.click_love_list);
        i = next(a);
        assertEquals(CuckooVoice7DaysOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("201", i.getStringExtra("id"));
        ((ViewGroup) a.findViewById(R.id.rv_game)).getChildAt(0).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("liveWebViewDialogFragment").isVisible());
        click(a, R.id.click_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CuckooShareDialog && dialog() != null);
    }

    @Test
    public void playbackVolumeIsKept() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.more_sy);
        SeekBar seek = dialog().findViewById(R.id.seek);
        // The default volume is 50. The new value is saved only on stop-tracking, which the test
        // calls by hand, since setProgress alone is not a touch.
        assertEquals(50, seek.getProgress());
        seek.setProgress(20);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        click(a, R.id.more_sy);
        assertEquals(20, ((SeekBar) dialog().findViewById(R.id.seek)).getProgress());
    }

    @Test
    public void becomingAdminRefetchesTheRoom() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("102");
        // The server state is changed before the type 64 message, so the refetch it triggers sees
        // 101 as an admin with one pending application.
        list("admins").add("101");
        list("applies").add(JSON.parseObject("{user_id:'103',location:'5'}"));
        say("102", s, "{type:64,is_admin:1,user:{id:'101',user_id:'101'},sender:{user_id:'102'}}");
        waitFor(() -> "您已经被房主设置为管理员".equals(toast()));
        waitFor(() -> a.findViewById(R.id.manger_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(a, R.id.manger_num));
    }

    @Test
    public void refreshRefusedByTheServerEndsTheRoom() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("102");
        // Locking the room on the server makes the refetch that type 64 triggers fail as a wrong
        // password, which ends the room.
        room().put("voice_status", "1");
        room().put("voice_psd", "x");
        say("102", s, "{type:64,is_admin:1,user:{id:'103',user_id:'103'},sender:{user_id:'102'}}");
        waitFor(a::isFinishing);
        assertEquals("房间密码错误", toast());
        destroy(a);
        // After destroy, a fresh session of 101 can no longer post to the group; the send returns
        // 10007.
        assertEquals(10007, imSend("101", imLogin("101"), "Group", GROUP, JSON.parseObject("{type:0}")));
    }

    @Test
    public void roomClosedBeforeItHasLoadedCloses() {
        login("13800000001");
        // With the server down the room never loads. Back still offers the leave dialog, and
        // confirming finishes the activity.
        StandInServer.stop();
        LiveRoomActivity a = start(LiveRoomActivity.class, new Intent().putExtra("VOICE_ROOM_ID", "201"));
        a.onBackPressed();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(a.isFinishing());
    }

    /** The mute stays through leaving and returning to the screen. */
    @Test
    public void micButtonMutesTheOwnSeatUntilPressedAgain() {
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        View host = a.findViewById(R.id.roomer_mic_mcv);
        click(a, R.id.more_mkf);
        // The pause and resume in between show that the mute survives a trip off screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
        assertEquals(0, list("even_wheat").getJSONObject(0).getIntValue("voice_status"));
        assertEquals(R.mipmap.more_mkoff, res(a.findViewById(R.id.more_mkf)));
        assertEquals(R.mipmap.vlive_mic_close, badge(host));
        // A second press reopens the mic: voice_status returns to 1 and the host badge goes.
        click(a, R.id.more_mkf);
        assertEquals(1, list("even_wheat").getJSONObject(0).getIntValue("voice_status"));
        assertEquals(R.mipmap.more_mkf, res(a.findViewById(R.id.more_mkf)));
        assertEquals(0, badge(host));
    }

    @Test
    public void tuningIsKept() {
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        click(a, R.id.click_more);
        Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.more_tyt).performClick();
        Dialog tuning = ShadowDialog.getLatestDialog();
        tuning.findViewById(R.id.ear).performClick();
        // The reverb options use plain integer view ids, so 4 serves both as a view to click and
        // as the checked id.
        tuning.findViewById(4).performClick();
        tuning.dismiss();
        more.findViewById(R.id.more_tyt).performClick();
        tuning = ShadowDialog.getLatestDialog();
        // The reopened tuning dialog shows the ear-return box and the reverb choice picked before.
        assertTrue(((CheckBox) tuning.findViewById(R.id.ear)).isChecked());
        assertEquals(4, ((RadioGroup) tuning.findViewById(R.id.rever)).getCheckedRadioButtonId());
    }

    @Test
    public void ownerSeesApplicationsAgreesToOneAndRefusesAnother() {
        // An application made before the room opens already shows as a count of 1 on manger_num.
        list("applies").add(JSON.parseObject("{user_id:'101',location:'5'}"));
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        assertEquals("1", text(a, R.id.manger_num));
        String s = member("103");
        list("applies").add(JSON.parseObject("{user_id:'103',location:'6'}"));
        // Type 55 tells the owner that a new application exists, and the count is awaited until it
        // reads 2.
        say("103", s, "{type:55,sender:{user_id:'103'}}");
        waitFor(() -> text(a, R.id.manger_num).equals("2"));
        click(a, R.id.pos_manager);
        tap("同意"); // 小明's, the first row
        tap("拒绝"); // 阿杰's, the row left
        // Agreeing seats 101 at the applied location 5, which is seat view 3. Refusing only
        // removes 103's application.
        assertEquals(5, locationOf("101"));
        assertEquals(0, locationOf("103"));
        assertTrue(list("applies").isEmpty());
        assertEquals("小明", who(seat(a, 3)));
        // With no applications left, the count is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.manger_num).getVisibility());
    }

    @Test
    public void messagesWhileReadingBackShowAHint() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("103");
        // A touch down on the list marks it as being read back, so new lines are counted in a hint
        // instead of being scrolled to.
        a.findViewById(R.id.msg_recy).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        say("103", s, "{type:0,text:'在吗',sender:{user_id:'103',user_nickname:'阿杰'}}");
        waitFor(() -> "1条新消息".equals(text(a, R.id.msg_size)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.msg_hint).getVisibility());
        click(a, R.id.msg_hint);
        // Clicking the hint scrolls to the bottom, and the hint is gone once 400 ms have passed.
        later(400);
        assertEquals(View.GONE, a.findViewById(R.id.msg_hint).getVisibility());
    }

    @Test
    public void listenerTakesAndLeavesAFreeSeat() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        // Seat view 0 is location 2, a free seat, so a listener sits on it at once.
        tap(seat(a, 0));
        assertEquals("上麦成功", toast());
        assertEquals(2, locationOf("101"));
        assertEquals("小明", who(seat(a, 0)));
        click(a, R.id.pos_manager);
        // While seated, pos_manager asks to leave the seat, and ok confirms it.
        ok();
        assertEquals(0, locationOf("101"));
        assertEquals("", who(seat(a, 0)));
    }

    @Test
    public void listenerAppliesForAnApplicationSeatAndCancels() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String owner = member("102");
        // Seat view 3 is an application seat, so the tap files an application for location 5 and
        // notifies the owner with type 55. Cancelling later sends type 56.
        tap(seat(a, 3));
        assertEquals("已申请上麦", toast());
        assertEquals("5", list("applies").getJSONObject(0).getString("location"));
        assertEquals(55, imPoll("102", owner).get(0).getIntValue("type"));
        click(a, R.id.pos_manager);
        ok();
        assertEquals("已取消申请上麦", toast());
        assertTrue(list("applies").isEmpty());
        assertEquals(56, imPoll("102", owner).get(0).getIntValue("type"));
        assertEquals("", who(seat(a, 3)));
    }

    @Test
    public void grantedApplicationIsNoLongerPending() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String owner = member("102");
        tap(seat(a, 3));
        // The server grants the seat outside the app's own requests, and a type 57 message reports
        // it.
        list("applies").clear();
        sit("101", 5);
        say("102", owner, "{type:57,wheat_id:'5',user:{user_id:'101',user_nickname:'小明'}}");
        waitFor(() -> "小明".equals(who(seat(a, 3))));
        // Leaving the seat and opening pos_manager again shows the apply prompt, not a pending
        // one, since the granted application is gone.
        click(a, R.id.pos_manager);
        ok();
        click(a, R.id.pos_manager);
        assertTrue(shows(dialog(), "同意后即可上麦"));
    }

    @Test
    public void seatTapsOfASeatedListener() {
        sit("101", 2);
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        // While seated at location 2, tapping free seat view 2 moves the user to location 4.
        tap(seat(a, 2));
        later(500);
        assertEquals(4, locationOf("101"));
        assertEquals("", who(seat(a, 0)));
        assertEquals("小明", who(seat(a, 2)));
        // Tapping an application seat while seated leaves the current seat and applies for
        // location 5.
        tap(seat(a, 3));
        assertEquals("已申请上麦", toast());
        assertEquals(0, locationOf("101"));
        assertEquals("5", list("applies").getJSONObject(0).getString("location"));
        assertEquals("", who(seat(a, 2)));
        // User 103 is seated only on the server, so the app still shows seat view 1 as free. The
        // tap then fails, and 101 stays off every seat.
        sit("103", 3);
        tap(seat(a, 1));
        assertEquals("上麦失败", toast());
        assertEquals(0, locationOf("101"));
    }

    @Test
    public void ownerTurnsAFreeSeatIntoAnApplicationSeat() {
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        tap(seat(a, 0));
        // The owner's tap on a free seat opens a popup window rather than a dialog, and apply
        // turns that seat into an application seat.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.apply).performClick();
        settle();
        assertEquals("修改成功", toast());
        // Type "1" marks the seat as an application seat, matching the badge checked next.
        assertEquals("1", list("wheat_type").getJSONObject(1).getString("type"));
        assertEquals(R.mipmap.vlive_seat_apply, badge(seat(a, 0)));
    }

    @Test
    public void ownerPutsAListenerOnAndOffASeat() {
        list("users").add("101");
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        click(a, R.id.ll_usercount);
        // The online list counts the owner and 101, 2 users in all.
        assertTrue(shows(dialog(), "在线用户(2)"));
        tap("小明");
        tap("抱上麦");
        assertEquals("抱人上麦成功", toast());
        assertEquals(2, locationOf("101"));
        assertEquals("小明", who(seat(a, 0)));
        tap(seat(a, 0));
        tap("抱下麦");
        assertEquals("抱下麦成功", toast());
        assertEquals(0, locationOf("101"));
        assertEquals("", who(seat(a, 0)));
    }

    @Test
    public void ownerManagesAUserFromTheirCard() {
        list("users").add("101");
        sit("101", 2);
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        String s = member("101");
        // Each card action closes the card, so the seat is tapped again before every next action.
        tap(seat(a, 0));
        tap("设为管理");
        assertEquals("添加管理员成功", toast());
        assertTrue(list("admins").contains("101"));
        tap(seat(a, 0));
        tap("禁言");
        tap(seat(a, 0));
        tap("主页");
        Intent home = next(a);
        assertEquals(CuckooHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("101", home.getStringExtra("userId"));
        tap(seat(a, 0));
        tap("踢出房间");
        assertEquals("踢出房间成功", toast());
        assertFalse(list("users").contains("101"));
        assertEquals("", who(seat(a, 0)));
        imSettle();
        // After a settle, three room messages have reached 101's client, and the second carries
        // is_kick_out 1.
        List<JSONObject> got = imPoll("101", s);
        assertEquals(3, got.size());
        assertEquals(1, got.get(1).getIntValue("is_kick_out"));
    }

    @Test
    public void seatMessagesFromOthersUpdateTheSeats() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        View host = a.findViewById(R.id.roomer_mic_mcv);
        String s = member("103");
        String owner = member("102");
        // Type 59 seats the sender at wheat_id 3, which is seat view 1. Type 60 frees that seat
        // again.
        say("103", s, "{type:59,wheat_id:'3',sender:{user_id:'103',user_nickname:'阿杰'}}");
        waitFor(() -> "阿杰".equals(who(seat(a, 1))));
        say("103", s, "{type:60,wheat_id:'3',sender:{user_id:'103'}}");
        waitFor(() -> who(seat(a, 1)).isEmpty());
        // Type 62 changes location 2's seat kind, which shows as the application badge on seat
        // view 0.
        say("102", owner, "{type:62,wheat_id:'2',wheat_type:'1'}");
        waitFor(() -> badge(seat(a, 0)) == R.mipmap.vlive_seat_apply);
        // Type 6 from the owner shows the host-away layer, and type 5 hides it again.
        say("102", owner, "{type:6,sender:{user_id:'102'}}");
        waitFor(() -> host.findViewById(R.id.top_mc_host_leave_rl).getVisibility() == View.VISIBLE);
        say("102", owner, "{type:5,sender:{user_id:'102',user_nickname:'小红'}}");
        waitFor(() -> host.findViewById(R.id.top_mc_host_leave_rl).getVisibility() == View.GONE);
    }

    @Test
    public void messagesAboutMeMuteBanAndKick() {
        sit("101", 2);
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String owner = member("102");
        say("102", owner, "{type:65,is_ban_voice:'0',user:{user_id:'101'}}");
        // Messages are handled in order, so waiting for the type 62 badge also proves the unban
        // before it was handled, leaving seat view 0 without a badge.
        say("102", owner, "{type:62,wheat_id:'3',wheat_type:'1'}");
        waitFor(() -> badge(seat(a, 1)) == R.mipmap.vlive_seat_apply);
        assertEquals(0, badge(seat(a, 0)));
        say("102", owner, "{type:4,is_kick_out:1,user:{user_id:'101'}}");
        // Type 65 with is_ban_voice 1 puts the closed-mic badge on the user's own seat, and chat
        // is then refused.
        say("102", owner, "{type:65,is_ban_voice:'1',user:{user_id:'101'}}");
        waitFor(() -> badge(seat(a, 0)) == R.mipmap.vlive_mic_close);
        click(a, R.id.click_msg);
        enter("你好");
        assertEquals("您已被禁言", toast());
        // Type 63 kicks the user out. The room finishes and the server has freed the seat.
        say("102", owner, "{type:63,user:{user_id:'101'}}");
        waitFor(a::isFinishing);
        assertEquals("你已被踢出房间", toast());
        assertEquals(0, locationOf("101"));
    }

    @Test
    public void globalBroadcastShowsABanner() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = imLogin("103");
        // Sent to the global group, not the room's group, and the banner still appears.
        imSend("103", s, "Group", "@TGS#global", JSON.parseObject("{type:777,sender:{user_id:'103',send_msg:'阿杰送出了火箭'}}"));
        TextView banner = a.findViewById(R.id.view_all_gift_danmu);
        waitFor(() -> {
            // The banner shows after a delay, so each poll moves the clock on by 500 ms.
            later(500);
            return banner.getVisibility() == View.VISIBLE;
        });
        assertEquals("阿杰送出了火箭", banner.getText().toString());
    }

    @Test
    public void speakingSeatsPulse() throws Exception {
        sit("103", 3);
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        // The engine's event handler is reached by reflection and fed a volume report directly.
        Field f = RtcEngine.class.getDeclaredField("handler");
        f.setAccessible(true);
        AudioVolumeInfo[] v = {new AudioVolumeInfo(), new AudioVolumeInfo()};
        v[0].volume = v[1].volume = 100;
        // uid 0 stands for the local user, the owner on the host seat, and uid 103 is the user
        // seated at seat view 1.
        v[1].uid = 103;
        ((IRtcEngineEventHandler) f.get(RtcManager.getRtcEngine())).onAudioVolumeIndication(v, 100);
        // Full alpha on the aperture view shows the pulse at volume 100, on both the host seat and
        // seat view 1.
        assertEquals(1f, a.findViewById(R.id.roomer_mic_mcv).findViewById(R.id.aperture_view).getAlpha(), 0);
        assertEquals(1f, seat(a, 1).findViewById(R.id.aperture_view).getAlpha(), 0);
    }
}
