/*
 * Checks CuckooHomePageActivity, the profile page with a floating menu. It covers another user's
 * header and room entry, the viewer's own page, follow toggling, block and report from the menu,
 * and opening that user's room and chat. It also checks what a follow does when the page is opened
 * from inside a live room, and a follow tapped before the profile has loaded. open logs in as user
 * 101 and launches the page through its static starter; menu taps the floating button and returns
 * the dialog it shows.
 */
package com.ixvera.linjiavoice.ui.live.homepage;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.msg.ui.PrivateChatActivity;
import com.ixvera.linjiavoice.ui.EditActivity;
import com.ixvera.linjiavoice.ui.live.LiveRoomActivity;
import com.ixvera.linjiavoice.ui.live.SuggestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

public class CuckooHomePageTest extends AppTest {
    private CuckooHomePageActivity a;

    private String t(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private void open(String id) {
        login("13800000001");
        a = launch(CuckooHomePageActivity.class, h -> CuckooHomePageActivity.start(h, id, false));
    }

    private Dialog menu() {
        click(a, R.id.float_meun);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsAnotherUsersProfile() {
        open("102");
        assertEquals("小红", t(R.id.userinfo_bar_userid));
        assertEquals("已关注", t(R.id.userinfo_bar_loveme));
        // User 101 follows 102 in the server data, so 102 starts with one fan.
        assertEquals("粉丝:1", t(R.id.fans_number));
        assertEquals("一起聊天吧", t(R.id.info_signature_tv));
        // User 102 owns room 201, so the join-room bar is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_page_join_room_rl).getVisibility());
    }

    @Test
    public void ownPageShowsPhotosAndEditMenu() {
        open("101");
        assertEquals(View.GONE, a.findViewById(R.id.userinfo_bar_loveme).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.home_page_join_room_rl).getVisibility());
        click(a, R.id.tv_btn_picture);
        // The picture tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.picture_my_rv)).getAdapter().getItemCount());
        menu().findViewById(R.id.edit_mine).performClick();
        assertEquals(EditActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void followTogglesOnTheServer() {
        open("102");
        // Unfollows 102; the button and the fan count (1 to 0) update at once.
        click(a, R.id.userinfo_bar_loveme);
        assertFalse(serverUser("101").getJSONArray("follows").contains("102"));
        assertEquals("+ 关注", t(R.id.userinfo_bar_loveme));
        assertEquals("粉丝:0", t(R.id.fans_number));
    }

    @Test
    public void menuBlocksAndReports() {
        open("102");
        menu().findViewById(R.id.join_black_list).performClick();
        settle();
        assertEquals("操作成功", toast());
        assertTrue(serverUser("101").getJSONArray("black").contains("102"));
        Dialog d = menu();
        // After blocking, the same menu entry offers to undo the block.
        assertEquals("解除黑名单", text(d.getWindow().getDecorView(), R.id.join_black_list));
        d.findViewById(R.id.report_this_user).performClick();
        Intent report = next(a);
        assertEquals(SuggestActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("102", report.getStringExtra("REPORT_USER_ID"));
    }

    @Test
    public void joinsTheUsersRoomAndOpensChat() {
        open("102");
        click(a, R.id.home_page_join_room_rl);
        Intent room = next(a);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The join bar opens the live room of 102, which is room 201.
        assertEquals("201", room.getStringExtra("VOICE_ROOM_ID"));
        click(a, R.id.userinfo_bar_chat);
        PrivateChatActivity chat = start(PrivateChatActivity.class, next(a));
        assertEquals("小红", chat.getTopBar().getTitle().toString());
    }

    @Test
    public void followFromTheRoomUpdatesTheHeaderOnlyForTheOwner() {
        // User 103 sits in room 201 whose owner is 102, so the room header follows the owner.
        LiveRoomActivity room = openRoom("13800000003", "201", "");
        room.onRoomCallbackToHomePage("101");
        a = start(CuckooHomePageActivity.class, next(room));
        click(a, R.id.userinfo_bar_loveme);
        // Following 101, who is not the owner, leaves the room header unchanged.
        assertEquals("关注", text(room.getWindow().getDecorView(), R.id.header_follow));
        room.onRoomCallbackToHomePage("102");
        a = start(CuckooHomePageActivity.class, next(room));
        click(a, R.id.userinfo_bar_loveme);
        // Following 102, the owner, switches the room header to followed.
        assertEquals("已关注", text(room.getWindow().getDecorView(), R.id.header_follow));
    }

    @Test
    public void followBeforeTheProfileLoadsIsIgnored() throws Exception {
        login("13800000001");
        // The token is saved because starting the server again resets its state.
        String token = serverUser("101").getString("token");
        // With the server down, the profile request fails and the page never learns the follow
        // status.
        StandInServer.stop();
        a = launch(CuckooHomePageActivity.class, h -> CuckooHomePageActivity.start(h, "102", false));
        StandInServer.start(8765);
        serverUser("101").put("token", token);
        // Following in the server data stays unchanged, so the tap sent no unfollow while nothing
        // was loaded.
        click(a, R.id.userinfo_bar_loveme);
        assertTrue(serverUser("101").getJSONArray("follows").contains("102"));
    }
}
