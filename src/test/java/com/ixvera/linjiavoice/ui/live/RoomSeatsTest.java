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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.dialog.CuckooShareDialog;
import com.ixvera.linjiavoice.ui.CuckooVoice7DaysOrderActivity;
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
import server.StandInServer;

/** The voice room's seats and the room messages that change them (room 201: seat i is location i + 2). */
public class RoomSeatsTest extends AppTest {
    private static final String GROUP = "@TGS#room201";

    /** The seat tap guard keeps its last tap time statically, while each test's clock starts anew. */
    @Before
    public void forgetLastTap() throws Exception {
        Field f = OnClickEventUtils.class.getDeclaredField("lastClick");
        f.setAccessible(true);
        f.setLong(null, Long.MIN_VALUE / 2);
    }

    private static JSONObject room() {
        return StandInServer.state().getJSONArray("rooms").getJSONObject(0);
    }

    private static JSONArray list(String key) {
        return room().getJSONArray(key);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void sit(String uid, int location) {
        list("even_wheat").add(JSON.parseObject("{user_id:'" + uid + "',location:" + location + ",voice_status:1}"));
    }

    /** The server's location of the user's seat, 0 when not seated. */
    private static int locationOf(String uid) {
        for (Object s : list("even_wheat")) {
            if (uid.equals(((JSONObject) s).getString("user_id"))) return ((JSONObject) s).getIntValue("location");
        }
        return 0;
    }

    private static View seat(Activity a, int i) {
        return ((ViewGroup) ((ViewGroup) a.findViewById(R.id.vlive_mpv)).getChildAt(i / 4)).getChildAt(i % 4);
    }

    /** The name a seat shows, "" for an empty one. */
    private static String who(View seat) {
        TextView name = seat.findViewById(R.id.name);
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : "";
    }

    private static int res(View image) {
        ImageView v = (ImageView) image;
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** The seat's state badge (empty seat kind, closed mic), 0 when none. */
    private static int badge(View seat) {
        return res(seat.findViewById(R.id.volume_view));
    }

    private static void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    private static void tap(View seat) {
        later(600);
        seat.findViewById(R.id.img).performClick();
        settle();
    }

    /** Clicks the row of the latest dialog's list whose name reads text (or the row's button). */
    private static void pick(String text, int button) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                (button == 0 ? row : row.findViewById(button)).performClick();
                settle();
                return;
            }
        }
        fail("no row " + text);
    }

    private static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle();
    }

    /** A second IM client of the user, in the room's group. */
    private static String member(String id) {
        String s = imLogin(id);
        im("join", id, s, "group", GROUP);
        return s;
    }

    private static void say(String id, String session, String json) {
        imSend(id, session, "Group", GROUP, JSON.parseObject(json));
    }

    @Test
    public void seatsShowWhoSitsWhere() {
        sit("103", 3);
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        View host = a.findViewById(R.id.roomer_mic_mcv);
        assertEquals("ID: 102", text(a, R.id.vlive_room_id));
        assertEquals("热度: 1", text(a, R.id.voice_heat_tv));
        assertEquals("小红", who(host));
        assertEquals(View.GONE, host.findViewById(R.id.top_mc_host_leave_rl).getVisibility());
        assertEquals("阿杰", who(seat(a, 1)));
        assertEquals("", who(seat(a, 0)));
        assertEquals(R.mipmap.vlive_seat, badge(seat(a, 0)));
        assertEquals(R.mipmap.vlive_seat_apply, badge(seat(a, 3)));
        host.findViewById(R.id.img).performClick();
        settle();
        assertEquals("小红", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void micButtonMutesAndUnmutesTheOwnSeat() {
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        View host = a.findViewById(R.id.roomer_mic_mcv);
        click(a, R.id.more_mkf);
        assertEquals(0, list("even_wheat").getJSONObject(0).getIntValue("voice_status"));
        assertEquals(R.mipmap.more_mkoff, res(a.findViewById(R.id.more_mkf)));
        assertEquals(R.mipmap.vlive_mic_close, badge(host));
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
        tuning.findViewById(4).performClick();
        tuning.dismiss();
        more.findViewById(R.id.more_tyt).performClick();
        tuning = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) tuning.findViewById(R.id.ear)).isChecked());
        assertEquals(4, ((RadioGroup) tuning.findViewById(R.id.rever)).getCheckedRadioButtonId());
    }

    @Test
    public void ownerAgreesToOneApplicationAndRefusesAnother() {
        list("applies").add(JSON.parseObject("{user_id:'101',location:'5'}"));
        list("applies").add(JSON.parseObject("{user_id:'103',location:'6'}"));
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        assertEquals("2", text(a, R.id.manger_num));
        click(a, R.id.pos_manager);
        pick("小明", R.id.agree);
        pick("阿杰", R.id.refuse);
        assertEquals(5, locationOf("101"));
        assertEquals(0, locationOf("103"));
        assertTrue(list("applies").isEmpty());
        assertEquals("小明", who(seat(a, 3)));
        assertEquals(View.GONE, a.findViewById(R.id.manger_num).getVisibility());
    }

    @Test
    public void nobleCentreOpensItsPage() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.live_center_noble_iv);
        Intent i = next(a);
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8765/h5/noble?vid=201", i.getStringExtra("url"));
    }

    @Test
    public void messagesWhileReadingBackShowAHint() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("103");
        a.findViewById(R.id.msg_recy).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        say("103", s, "{type:0,text:'在吗',sender:{user_id:'103',user_nickname:'阿杰'}}");
        waitFor(() -> "1条新消息".equals(text(a, R.id.msg_size)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.msg_hint).getVisibility());
        click(a, R.id.msg_hint);
        later(400);
        assertEquals(View.GONE, a.findViewById(R.id.msg_hint).getVisibility());
    }

    @Test
    public void listenerTakesAndLeavesAFreeSeat() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        tap(seat(a, 0));
        assertEquals("上麦成功", toast());
        assertEquals(2, locationOf("101"));
        assertEquals("小明", who(seat(a, 0)));
        click(a, R.id.pos_manager);
        ok();
        assertEquals(0, locationOf("101"));
        assertEquals("", who(seat(a, 0)));
    }

    @Test
    public void listenerAppliesForAnApplicationSeatAndCancels() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String owner = member("102");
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
    public void seatTapsOfASeatedListener() {
        sit("101", 2);
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        tap(seat(a, 2));
        assertEquals(4, locationOf("101"));
        assertEquals("", who(seat(a, 0)));
        assertEquals("小明", who(seat(a, 2)));
        tap(seat(a, 3));
        assertEquals("已申请上麦", toast());
        assertEquals(0, locationOf("101"));
        assertEquals("5", list("applies").getJSONObject(0).getString("location"));
        assertEquals("", who(seat(a, 2)));
        sit("103", 3);
        tap(seat(a, 1));
        assertEquals("上麦失败", toast());
        assertEquals(0, locationOf("101"));
    }

    @Test
    public void ownerTurnsAFreeSeatIntoAnApplicationSeat() {
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        tap(seat(a, 0));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.apply).performClick();
        settle();
        assertEquals("修改成功", toast());
        assertEquals("1", list("wheat_type").getJSONObject(1).getString("type"));
        assertEquals(R.mipmap.vlive_seat_apply, badge(seat(a, 0)));
    }

    @Test
    public void ownerPutsAListenerOnAndOffASeat() {
        list("users").add("101");
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        click(a, R.id.ll_usercount);
        pick("小明", 0);
        pick("抱上麦", 0);
        assertEquals("抱人上麦成功", toast());
        assertEquals(2, locationOf("101"));
        assertEquals("小明", who(seat(a, 0)));
        tap(seat(a, 0));
        pick("抱下麦", 0);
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
        tap(seat(a, 0));
        pick("设为管理", 0);
        assertEquals("添加管理员成功", toast());
        assertTrue(list("admins").contains("101"));
        tap(seat(a, 0));
        pick("禁言", 0);
        tap(seat(a, 0));
        pick("主页", 0);
        Intent home = next(a);
        assertEquals(CuckooHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("101", home.getStringExtra("userId"));
        tap(seat(a, 0));
        pick("踢出房间", 0);
        assertEquals("踢出房间成功", toast());
        assertFalse(list("users").contains("101"));
        assertEquals("", who(seat(a, 0)));
        imSettle();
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
        say("103", s, "{type:59,wheat_id:'3',sender:{user_id:'103',user_nickname:'阿杰'}}");
        waitFor(() -> "阿杰".equals(who(seat(a, 1))));
        say("103", s, "{type:60,wheat_id:'3',sender:{user_id:'103'}}");
        waitFor(() -> who(seat(a, 1)).isEmpty());
        say("102", owner, "{type:62,wheat_id:'2',wheat_type:'1'}");
        waitFor(() -> badge(seat(a, 0)) == R.mipmap.vlive_seat_apply);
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
        say("102", owner, "{type:62,wheat_id:'3',wheat_type:'1'}");
        waitFor(() -> badge(seat(a, 1)) == R.mipmap.vlive_seat_apply);
        assertEquals(0, badge(seat(a, 0)));
        say("102", owner, "{type:4,is_kick_out:1,user:{user_id:'101'}}");
        say("102", owner, "{type:65,is_ban_voice:'1',user:{user_id:'101'}}");
        waitFor(() -> badge(seat(a, 0)) == R.mipmap.vlive_mic_close);
        click(a, R.id.click_msg);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed)).setText("你好");
        ok();
        assertEquals("您已被禁言", toast());
        say("102", owner, "{type:63,user:{user_id:'101'}}");
        waitFor(a::isFinishing);
        assertEquals("你已被踢出房间", toast());
        assertEquals(0, locationOf("101"));
    }

    @Test
    public void globalBroadcastShowsABanner() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = imLogin("103");
        imSend("103", s, "Group", "@TGS#global", JSON.parseObject("{type:777,sender:{user_id:'103',send_msg:'阿杰送出了火箭'}}"));
        TextView banner = a.findViewById(R.id.view_all_gift_danmu);
        waitFor(() -> {
            later(500);
            return banner.getVisibility() == View.VISIBLE;
        });
        assertEquals("阿杰送出了火箭", banner.getText().toString());
    }

    @Test
    public void unfollowingFromTheMoreMenuUpdatesTheHeader() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        assertEquals("已关注", text(a, R.id.header_follow));
        click(a, R.id.click_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.user_sc).performClick();
        settle();
        assertEquals("关注", text(a, R.id.header_follow));
        assertFalse(serverUser("101").getJSONArray("follows").contains("102"));
    }

    @Test
    public void returningToTheRoomKeepsTheMicMuted() {
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        click(a, R.id.more_mkf);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
        assertEquals(R.mipmap.more_mkoff, res(a.findViewById(R.id.more_mkf)));
        assertEquals(R.mipmap.vlive_mic_close, badge(a.findViewById(R.id.roomer_mic_mcv)));
    }

    @Test
    public void speakingSeatsPulse() throws Exception {
        sit("103", 3);
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        Field f = RtcEngine.class.getDeclaredField("handler");
        f.setAccessible(true);
        AudioVolumeInfo[] v = {new AudioVolumeInfo(), new AudioVolumeInfo()};
        v[0].volume = v[1].volume = 100;
        v[1].uid = 103;
        ((IRtcEngineEventHandler) f.get(RtcManager.getRtcEngine())).onAudioVolumeIndication(v, 100);
        assertEquals(1f, a.findViewById(R.id.roomer_mic_mcv).findViewById(R.id.aperture_view).getAlpha(), 0);
        assertEquals(1f, seat(a, 1).findViewById(R.id.aperture_view).getAlpha(), 0);
    }

    @Test
    public void shareOpensTheShareBox() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.click_share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CuckooShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loveListOpensWithTheRoom() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.click_love_list);
        Intent i = next(a);
        assertEquals(CuckooVoice7DaysOrderActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("201", i.getStringExtra("id"));
    }
}
