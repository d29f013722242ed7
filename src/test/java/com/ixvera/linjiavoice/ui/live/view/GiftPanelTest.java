/*
 * Checks the live room's gift panel, shown as the DialogFragment tagged "gif". It covers paid
 * gifts, whole-bag sends, friend gifts, the self-gift refusal and the recipient picker, and checks
 * balances, bag counts, income, room earnings, chat lines and the ranking dialog. panel opens the
 * room and the panel and stores its view in p. The tap helpers click by text or id, and income
 * reads a user's income from the server.
 */
package com.ixvera.linjiavoice.ui.live.view;

import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.live.LiveRoomActivity;

import org.junit.Test;

import server.StandInServer;

public class GiftPanelTest extends AppTest {
    private LiveRoomActivity a;
    /**
     * Root view of the open gift panel, replaced by every call to panel.
     */
    private View p;

    /** Opens the room as the user and its gift panel: from the gift button, or for a seated user. */
    private void panel(String mobile, String room, String to) {
        a = openRoom(mobile, room, "");
        // With no target the panel opens from the gift button and defaults to the room owner;
        // otherwise the seat callback preselects the given user.
        if (to == null) click(a, R.id.click_gif);
        else a.onRoomCallbackSendGift(to);
        settle();
        p = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("gif")).getView();
    }

    private void tap(String t) {
        tapText(p, t);
    }

    private void tap(int id) {
        p.findViewById(id).performClick();
        settle();
    }

    private static double income(String id) {
        return serverUser(id).getDoubleValue("income");
    }

    @Test
    public void giftToTheOwnerIsPaidShownAndRanked() {
        panel("13800000001", "201", null);
        assertEquals("小红", text(p, R.id.sel_name));
        tap("玫瑰");
        tap(R.id.btn_send);
        // One rose costs 10 from a 5000 balance, leaving 4990 both on the panel and on the server.
        assertEquals("4990", text(p, R.id.tv_diamonds));
        assertEquals("4990", serverUser("101").getString("coin"));
        assertEquals(10, income("102"), 0);
        // The owner's income and the room's earnings for 102 both rise by the rose's 10.
        assertEquals(10, StandInServer.state().getJSONArray("rooms").getJSONObject(0).getJSONObject("earnings").getDoubleValue("102"), 0);
        assertTrue(shown(laid(a.findViewById(R.id.msg_recy))).contains("送给小红玫瑰×1"));
        a.onRoomCallbackOpenRankList("102", "小红");
        settle();
        View rank = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("userRankListDialog")).getView();
        // The owner's ranking lists the sender first with a contribution of 10.
        assertTrue(shown(laid(rank)).contains("小红 的贡献榜|1. 小明|贡献 10|"));
    }

    @Test
    public void wholeBagGoesThenTheGiftTabCountsOneAgain() {
        panel("13800000001", "201", null);
        // Switches to the bag tab; user 101's bag holds five roses.
        tap(R.id.ll_bag);
        tap("玫瑰");
        tap(R.id.click_count);
        tap("全部");
        assertEquals("x 全部", text(p, R.id.tv_count));
        tap(R.id.btn_send);
        // Sending "all" empties the bag, and income rises by 5 × 10 = 50.
        assertEquals(0, serverUser("101").getJSONObject("bag").getIntValue("1"));
        assertEquals(50, income("102"), 0);
        assertTrue(shown(laid(a.findViewById(R.id.msg_recy))).contains("送给小红玫瑰×5"));
        tap(R.id.ll_gift);
        // Going back to the gift tab resets the count to 1.
        assertEquals("x 1", text(p, R.id.tv_count));
        tap("玫瑰");
        tap(R.id.btn_send);
        // That rose is paid from coins, taking the balance from 5000 to 4990.
        assertEquals("4990", serverUser("101").getString("coin"));
    }

    @Test
    public void friendGiftGoesOnceThenTheShopOpens() {
        panel("13800000001", "201", null);
        tap(R.id.ll_best_friend);
        tap(R.id.click_count);
        // On the friend tab the count cannot be changed.
        assertEquals("赠送宝石无法选择数量", toast());
        tap("挚友戒指");
        tap(R.id.btn_send);
        assertEquals("挚友邀请已发送", toast());
        // The first ring sends a friend request to the owner.
        assertEquals("102", StandInServer.state().getJSONArray("friend_requests").getJSONObject(0).getString("to_user_id"));
        tap(R.id.btn_send);
        // With no ring left, a second send opens the friend shop page and closes the panel.
        assertEquals("请先到挚友商城购买该礼物", toast());
        assertEquals("http://127.0.0.1:8765/h5/friend_shop", next(a).getStringExtra("url"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("gif"));
    }

    @Test
    public void ownerCannotGiveHisBagGiftToHimself() {
        // Gives owner 102 one rose in the bag so the self-gift check has something to send.
        serverUser("102").put("bag", JSON.parseObject("{\"1\":1}"));
        panel("13800000002", "201", null);
        // For the owner the recipient list is hidden, leaving only himself as the target.
        assertEquals(View.GONE, p.findViewById(R.id.user_list).getVisibility());
        tap(R.id.ll_bag);
        tap("玫瑰");
        tap(R.id.btn_send);
        assertEquals("不能给自己送礼物！", toast());
        // The refused gift leaves the bag unchanged.
        assertEquals(1, serverUser("102").getJSONObject("bag").getIntValue("1"));
    }

    @Test
    public void pickerLeavesOutTheSenderAndSendsToTheTicked() {
        JSONArray seats = StandInServer.state().getJSONArray("rooms").getJSONObject(0).getJSONArray("even_wheat");
        // Seats 101 (the sender) and 103, so the recipient list has people to show and one to
        // leave out.
        seats.add(JSON.parseObject("{user_id:'101',location:2,voice_status:1}"));
        seats.add(JSON.parseObject("{user_id:'103',location:3,voice_status:1}"));
        panel("13800000001", "201", "103");
        assertEquals("阿杰", text(p, R.id.sel_name));
        assertFalse(shown(laid(p.findViewById(R.id.user_list))).contains("小明"));
        // The owner's row carries an owner label.
        assertTrue(shown(p.findViewById(R.id.user_list)).contains("房主|小红|"));
        tap("全麦用户");
        tapText(p.findViewById(R.id.user_list), "小红");
        assertEquals("阿杰", text(p, R.id.sel_name));
        tap("跑车");
        tap(R.id.click_count);
        // Ten cars at 1000 each exceed the 5000 balance, so the send is refused with a top-up
        // prompt.
        tap("十全十美 10个");
        tap(R.id.btn_send);
        assertEquals("余额不足，请先充值", toast());
        tap("一心一意 1个");
        // Tapping the all-seats option again makes it the shown recipient.
        tap("全麦用户");
        assertEquals("全麦用户", text(p, R.id.sel_name));
        tap(R.id.btn_send);
        // One car each to 102 and 103 costs 2 × 1000, taking 5000 to 3000.
        assertEquals("3000", serverUser("101").getString("coin"));
        assertEquals(1000, income("102"), 0);
        assertEquals(1000, income("103"), 0);
    }
}
