/*
 * Checks the live room's message areas: the chat list with notices, plain, noble and prize lines,
 * name clearing in reused chat rows, one-at-a-time join banners, and the all-channel gift banner
 * seen from another room. roomWith opens room 201 as user 101, then logs 102 in as a second IM
 * client and has it join and send raw custom messages. later advances the main looper, because
 * banners appear and leave on timers.
 */
package com.ixvera.linjiavoice.ui.live.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.ui.live.LiveRoomActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class RoomMessagesTest extends AppTest {
    /**
     * Sender fields for user 102 with the sender object left open, so each message can add fields
     * or close it with "}}".
     */
    private static final String XH = "sender:{user_id:'102',user_nickname:'小红',sex:2,level:'2'";

    /** Opens room 201 as 小明 and lets 小红 (a second IM client) send the messages to the room or global group. */
    private static LiveRoomActivity roomWith(String group, String... msgs) {
        LiveRoomActivity a = openRoom("13800000001", "201", "");
        // imLogin returns the session string that im and imSend need for user 102.
        String s = imLogin("102");
        im("join", "102", s, "group", "@TGS#room201");
        // imSend returns 0 when the IM side accepted the message.
        for (String m : msgs) assertEquals(0, imSend("102", s, "Group", group, JSON.parseObject(m)));
        return a;
    }

    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void chatListShowsNoticesChatNobleAndPrizeLines() {
        LiveRoomActivity a = roomWith("@TGS#room201", "{type:0,text:'大家好呀',is_noble:'1',noble_img:'http://127.0.0.1:8765/n.png',privilege_id:'1'," + XH + "}}",
                "{type:94," + XH + "},nobleInfo:{send_msg:'小红 成为了 公爵',noble_svga:'',is_noble:'1',noble_img:'http://127.0.0.1:8765/n.png',privilege_id:[]}}");
        // A type 90 message sent to the global group becomes the prize line in this room.
        imSend("102", imLogin("102"), "Group", "@TGS#global", JSON.parseObject("{type:90,is_male_screen:1," + XH + ",money:'100',gift_name:'玫瑰',sum:'2'}}"));
        ViewGroup list = a.findViewById(R.id.msg_recy);
        // The prize line arrives last, so once it is shown the earlier lines are in the list too.
        waitFor(() -> shown(laid(list)).contains("打泡泡"));
        a.onRoomCallbackSendMsg("晚上好");
        settle();
        String s = shown(laid(list));
        assertTrue(s, s.contains("系统公告：欢迎来到语音房，请文明聊天，禁止发布违规内容。|"));
        assertTrue(s, s.contains("房间公告：欢迎大家来聊天|"));
        assertTrue(s, s.contains("大家好小红：大家好呀|"));
        assertTrue(s, s.contains("|小红成为了公爵|"));
        assertTrue(s, s.contains("|恭喜小红打泡泡获得100价值的玫瑰x2|"));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The noble icon is visible only on the noble sender's chat row.
            assertEquals(shown(row).contains("大家好呀"), row.findViewById(R.id.item_tv_msg_noble).getVisibility() == View.VISIBLE);
        }
        tapText(list, "大家好小红：大家好呀");
        // Tapping a chat line opens a user card for its sender.
        assertEquals("小红", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.name));
    }

    @Test
    public void noticeInARecycledChatRowShowsNoName() {
        // The adapter gets a chat message followed by a notice, so one view holder can be bound to
        // both in turn.
        MsgRecycleAdaper adapter = new MsgRecycleAdaper(null, java.util.Arrays.asList(
                JSON.parseObject("{type:0,text:'大家好呀'," + XH + "}}", com.ixvera.linjiavoice.modle.CustomSendMsg.class),
                JSON.parseObject("{type:42,text:'欢迎'}", com.ixvera.linjiavoice.modle.custommsg.CustomMsg.class)));
        com.chad.library.adapter.base.BaseViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("小红: ", text(row.itemView, R.id.item_tv_msg_user_name));
        adapter.onBindViewHolder(row, 1);
        // Rebinding the holder to the notice must clear the name left by the chat message.
        assertEquals("", text(row.itemView, R.id.item_tv_msg_user_name));
    }

    @Test
    public void joinBannersShowOneAtATimeInArrivalOrder() {
        LiveRoomActivity a = roomWith("@TGS#room201", "{type:5," + XH + "}}");
        ViewGroup join = a.findViewById(R.id.join_anim);
        later(1000);
        // The viewer's own join banner shows first.
        assertEquals("小明|上线|", shown(join));
        // The loop steps one second at a time until 102's banner replaces the first one.
        waitFor(() -> {
            later(1000);
            return shown(join).equals("小红|上线|");
        });
        // Four more seconds with no arrivals leave the banner area empty.
        later(4000);
        assertEquals(0, join.getChildCount());
    }

    @Test
    public void bigGiftInOneRoomShowsTheAllChannelBannerInAnother() {
        // User 103 watches room 202, not the room where the gift is sent.
        LiveRoomActivity a = openRoom("13800000003", "202", "");
        String t = call(cb -> Api.userPwdLogin("13800000001", "123456", "", "", "test", cb)).getJSONObject("data").getString("token");
        // User 101 sends a gift to 102 in room 201 directly through Api, outside any screen.
        call(cb -> Api.sendGift("101", t, "201", "3", "102", "1", cb));
        View banner = a.findViewById(R.id.view_all_gift_danmu);
        waitFor(() -> {
            later(500);
            return !shown(banner).isEmpty();
        });
        // The banner in room 202 names sender, recipient, gift and count.
        assertEquals("小明送给小红跑车×1|", shown(banner));
    }
}
