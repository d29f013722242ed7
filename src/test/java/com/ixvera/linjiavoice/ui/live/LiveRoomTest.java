package com.ixvera.linjiavoice.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** On a phone-sized screen, so the chat list gets room under the seats. */
@Config(qualifiers = "w360dp-h760dp")
public class LiveRoomTest extends AppTest {
    private static final String GROUP = "@TGS#room201";

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The text view under root showing s (as part of its text), or null. */
    private static View find(View root, String s) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), s);
            if (v != null) return v;
        }
        return null;
    }

    /** Clicks the text s in the open dialog (or the row holding it). */
    private static void tap(String s) {
        View v = find(dialog(), s);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Types s into the open dialog's input and confirms. */
    private static void enter(String s) {
        ((EditText) dialog().findViewById(R.id.ed)).setText(s);
        dialog().findViewById(R.id.ok).performClick();
        settle();
    }

    private static JSONObject room() {
        return StandInServer.state().getJSONArray("rooms").getJSONObject(0);
    }

    /** Second IM client of user id in the room's group. */
    private static String member(String id) {
        String s = imLogin(id);
        im("join", id, s, "group", GROUP);
        return s;
    }

    private static void say(String id, String s, String json) {
        imSend(id, s, "Group", GROUP, JSON.parseObject(json));
    }

    @Test
    public void openingARoomShowsItsHeaderAndEntersIt() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        assertEquals("小红的聊天室", text(root(a), R.id.header_name));
        assertEquals("在线人数1人", text(root(a), R.id.vlive_usercount));
        assertEquals("已关注", text(root(a), R.id.header_follow));
        assertNotNull(find(a.findViewById(R.id.msg_recy), "小明加入房间"));
        assertEquals(View.GONE, a.findViewById(R.id.manger_num).getVisibility());
        assertTrue(room().getJSONArray("users").contains("101"));
    }

    @Test
    public void lockedRoomWithoutItsPasswordStaysShut() {
        LiveRoomActivity a = openRoom("13800000001", "202", "");
        assertEquals("房间密码错误", toast());
        assertTrue(a.isFinishing());
        assertFalse(StandInServer.state().getJSONArray("rooms").getJSONObject(1).getJSONArray("users").contains("101"));
    }

    @Test
    public void chatLineIsShownAndReachesTheOthers() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("102");
        click(a, R.id.click_msg);
        enter("晚上好");
        assertNotNull(find(a.findViewById(R.id.msg_recy), "晚上好"));
        JSONObject got = imPoll("102", s).get(0);
        assertEquals(0, got.getIntValue("type"));
        assertEquals("晚上好", got.getString("text"));
    }

    @Test
    public void headerFollowsJoinsAndRoomEdits() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("103");
        room().getJSONArray("users").add("103");
        say("103", s, "{type:5,sender:{id:'103',user_id:'103',user_nickname:'阿杰'}}");
        waitFor(() -> text(root(a), R.id.vlive_usercount).equals("在线人数2人"));
        say("103", s, "{type:47,voice_title:'新的房名',voice_avatar:'',voice_bg:'',sender:{user_id:'103'}}");
        waitFor(() -> text(root(a), R.id.header_name).equals("新的房名"));
    }

    @Test
    public void followButtonTogglesAndOnlyTheOwnerOpensDetails() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.header_follow);
        assertEquals("关注", text(root(a), R.id.header_follow));
        assertFalse(serverUser("101").getJSONArray("follows").contains("102"));
        click(a, R.id.vlive_header);
        assertNull(next(a));
        LiveRoomActivity b = openRoom("13800000002", "201", "");
        assertEquals(View.GONE, b.findViewById(R.id.header_follow).getVisibility());
        click(b, R.id.vlive_header);
        assertEquals(OtherActivity.class.getName(), next(b).getComponent().getClassName());
    }

    @Test
    public void onlineCountOpensTheUserList() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        room().getJSONArray("users").add("103");
        click(a, R.id.ll_usercount);
        assertEquals("在线人数2人", text(root(a), R.id.vlive_usercount));
        assertNotNull(find(dialog(), "在线用户(2)"));
        assertNotNull(find(dialog(), "阿杰"));
    }

    @Test
    public void leavingAsksFirstThenQuitsTheRoom() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.vlive_close);
        assertNotNull(find(dialog(), "是否退出该房间？"));
        tap("取消");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        tap("确定");
        assertTrue(a.isFinishing());
        assertFalse(room().getJSONArray("users").contains("101"));
    }

    @Test
    public void messageButtonLeavesForTheMessageTab() {
        MainActivityNewActivity main = openMain("13800000001");
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.view_live_room_msg);
        assertTrue(a.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
        assertFalse(room().getJSONArray("users").contains("101"));
    }

    @Test
    public void myRoomFromTheMoreDialog() {
        LiveRoomActivity a = openRoom("13800000003", "201", "");
        click(a, R.id.click_more);
        dialog().findViewById(R.id.user_wdfj).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals(200, shadowOf(a).getResultCode());
    }

    @Test
    public void emojiGoesToTheRoomAtMostOncePerFiveSeconds() {
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        String s = member("101");
        click(a, R.id.click_emoj);
        tap("骰子");
        List<JSONObject> got = imPoll("101", s);
        assertEquals(66, got.get(0).getIntValue("type"));
        assertTrue(got.get(0).getString("text").matches(".*/emoj/dice[1-6].png"));
        click(a, R.id.click_emoj);
        tap("微笑");
        assertEquals("发送太快了！", toast());
    }

    @Test
    public void emojiNeedsASeat() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.click_emoj);
        tap("微笑");
        assertEquals("上麦后才可以发送表情！", toast());
    }

    @Test
    public void gameBarOpensTheGame() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        ((ViewGroup) a.findViewById(R.id.rv_game)).getChildAt(0).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("liveWebViewDialogFragment").isVisible());
    }

    @Test
    public void playbackVolumeIsKept() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        click(a, R.id.more_sy);
        SeekBar seek = dialog().findViewById(R.id.seek);
        assertEquals(50, seek.getProgress());
        seek.setProgress(20);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        click(a, R.id.more_sy);
        assertEquals(20, ((SeekBar) dialog().findViewById(R.id.seek)).getProgress());
    }

    @Test
    public void ownerSeesPendingApplies() {
        room().getJSONArray("applies").add(JSON.parseObject("{user_id:'101',location:'5'}"));
        LiveRoomActivity a = openRoom("13800000002", "201", "");
        assertEquals("1", text(root(a), R.id.manger_num));
        String s = member("103");
        room().getJSONArray("applies").add(JSON.parseObject("{user_id:'103',location:'6'}"));
        say("103", s, "{type:55,sender:{user_id:'103'}}");
        waitFor(() -> text(root(a), R.id.manger_num).equals("2"));
    }

    @Test
    public void becomingAdminRefetchesTheRoom() {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        String s = member("102");
        room().getJSONArray("admins").add("101");
        room().getJSONArray("applies").add(JSON.parseObject("{user_id:'103',location:'5'}"));
        say("102", s, "{type:64,is_admin:1,user:{id:'101',user_id:'101'},sender:{user_id:'102'}}");
        waitFor(() -> "您已经被房主设置为管理员".equals(toast()));
        waitFor(() -> a.findViewById(R.id.manger_num).getVisibility() == View.VISIBLE);
        assertEquals("1", text(root(a), R.id.manger_num));
    }
}
