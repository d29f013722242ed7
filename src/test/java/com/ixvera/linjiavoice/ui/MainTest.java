/*
 * Tests the main screen after sign-in: the home page with its hall and friend lists, the user's
 * own room, IM messages and calls, token and auth refresh, the back key, the mine and message
 * rows, the update offer and token-carrying web pages. Most tests open it through openMain, which
 * logs in and waits for IM. Some call login and start it with an empty intent so they can change
 * server data first. The field a holds the screen each test opened, for home().
 */
package com.ixvera.linjiavoice.ui;

import static com.ixvera.linjiavoice.ui.LoginTest.opens;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.dialog.AppUpdateDialog;
import com.ixvera.linjiavoice.event.MessageShowList;
import com.ixvera.linjiavoice.manage.JsonDataManage;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.ui.dialog.RoomPassInputDialog;
import com.ixvera.linjiavoice.ui.fragment.HomeHallFragment;
import com.ixvera.linjiavoice.ui.fragment.HomeMakeFriendFragment;
import com.ixvera.linjiavoice.ui.fragment.MainHomeFragment;
import com.ixvera.linjiavoice.ui.live.OtherActivity;
import com.ixvera.linjiavoice.ui.live.SuggestActivity;
import com.ixvera.linjiavoice.ui.live.SystemMessageActivity;
import com.ixvera.linjiavoice.ui.live.UserHomePagerActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

public class MainTest extends AppTest {

    private MainActivityNewActivity a;

    /** The view of the main screen's home page, or of one of the home page's own pages. */
    private View home(Class<? extends Fragment> page) {
        // The main screen's first fragment is taken as the home page; a page not found among its
        // children falls back to the home page's own view.
        Fragment home = a.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) if (f.getClass() == page) return f.getView();
        return home.getView();
    }

    @Test
    public void homeOpensOnTheHallWithBannerTypesAndFriendRooms() {
        a = openMain("13800000001");
        // The home pager opens on page 1.
        assertEquals(1, ((ViewPager) home(MainHomeFragment.class).findViewById(R.id.vp)).getCurrentItem());
        View hall = home(HomeHallFragment.class);
        // The banner's first child is its ViewPager, whose adapter has one page per banner.
        assertEquals(2, ((ViewPager) ((ViewGroup) hall.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        QMUITabSegment types = hall.findViewById(R.id.qmui_tab_segment);
        assertEquals(4, types.getTabCount());
        assertEquals("推荐", types.getTab(0).getText().toString());
        assertEquals("K歌", types.getTab(3).getText().toString());
        RecyclerView rooms = home(HomeMakeFriendFragment.class).findViewById(R.id.base_list);
        assertEquals("小红的聊天室", text(rooms.getChildAt(0), R.id.follow_name));
        // The second room asks for a password, so a password dialog appears instead of a new
        // screen.
        rooms.getChildAt(1).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RoomPassInputDialog);
        rooms.getChildAt(0).performClick();
        settle();
        // The first room opens room 201 directly.
        assertEquals("201", next(a).getStringExtra("VOICE_ROOM_ID"));
        click(a, R.id.click_search);
        opens(CuckooSearchActivity.class, next(a));
    }

    @Test
    public void ownRoomOpensFromHomeRoomResultAndReadyScreen() {
        a = openMain("13800000002");
        click(a, R.id.click_home);
        Intent room = next(a);
        assertEquals("201", room.getStringExtra("VOICE_ROOM_ID"));
        // A result code of 200 from the room screen makes the main screen open the room again.
        shadowOf(a).receiveResult(room, 200, null);
        settle();
        assertEquals("201", next(a).getStringExtra("VOICE_ROOM_ID"));
        LiveReadyActivity r = start(LiveReadyActivity.class, new Intent());
        click(r, R.id.start_live_btn);
        assertEquals("201", next(r).getStringExtra("VOICE_ROOM_ID"));
        click(r, R.id.live_ready_shut_down);
        assertTrue(r.isFinishing());
    }

    @Test
    public void messagesMarkTheTabAndACallOpensTheWaitScreen() {
        a = openMain("13800000001");
        String s = imLogin("102");
        // A C2C custom message of type 3 from 102 marks the message tab.
        imSend("102", s, "C2C", "101", JSON.parseObject("{type:3,text:'你好'}"));
        View dot = a.findViewById(R.id.tab_message_dot);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        // Posting MessageShowList switches to the message page and clears the dot.
        EventBus.getDefault().post(new MessageShowList());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        assertEquals(View.GONE, dot.getVisibility());
        imSend("102", s, "C2C", "101", JSON.parseObject("{type:32,channel:'c1',call_type:1,is_free:1,sender:{id:'102',user_nickname:'小红'}}"));
        // peek leaves the intent queued, so next can take it for start.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CuckooVideoCallWaitActivity w = start(CuckooVideoCallWaitActivity.class, next(a));
        assertEquals("小红", text(w.getWindow().getDecorView(), R.id.call_name_tv));
        assertEquals("邀请你语音通话（免费）", text(w.getWindow().getDecorView(), R.id.call_hint_tv));
    }

    @Test
    public void authStatusIsRefreshedAndAStaleTokenLogsOut() {
        login("13800000001");
        // The server's auth status changes after login; starting the main screen must refresh it
        // into SaveData.
        serverUser("101").put("user_auth_status", "0");
        start(MainActivityNewActivity.class, new Intent());
        assertEquals("0", SaveData.getInstance().getUserInfo().getUser_auth_status());
        // A token the server no longer matches sends the user to login and clears the saved id.
        serverUser("101").put("token", "stale");
        a = start(MainActivityNewActivity.class, new Intent());
        opens(BogoVoiceLoginActivity.class, next(a));
        assertEquals("", SaveData.getInstance().getId());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        login("13800000001");
        a = start(MainActivityNewActivity.class, new Intent());
        a.onBackPressed();
        assertEquals("再点一次退出应用", toast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // The second press starts the home screen and finishes the main one.
        assertTrue(next(a).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(a.isFinishing());
    }

    @Test
    public void mineRowsAndMessagePageOpenTheirScreens() {
        a = openMain("13800000001");
        click(a, R.id.tab_mine);
        // Each row maps a mine-page view id to the screen it opens; both password rows open
        // SetPasswordActivity.
        Object[][] rows = {{R.id.mine_home_tv, UserHomePagerActivity.class}, {R.id.mine_photo_tv, PictureMangerActivity.class},
                {R.id.mine_auth_tv, OtherActivity.class}, {R.id.mine_suggest_tv, SuggestActivity.class},
                {R.id.mine_pay_pwd_tv, SetPasswordActivity.class}, {R.id.mine_login_pwd_tv, SetPasswordActivity.class}};
        Intent last = null;
        for (Object[] row : rows) {
            click(a, (Integer) row[0]);
            opens((Class<?>) row[1], last = next(a));
        }
        // The last row, the login password, passes the user's mobile.
        assertEquals("13800000001", last.getStringExtra("mobile"));
        click(a, R.id.tab_message);
        click(a, R.id.msg_system_tv);
        opens(SystemMessageActivity.class, next(a));
    }

    @Test
    public void newerVersionOffersTheUpdateAndTokenPagesCarryTheSession() {
        login("13800000001");
        // Raises the config's android_version and sets a download URL, then reloads the config so
        // the main screen sees the new values.
        StandInServer.state().getJSONObject("config").fluentPut("android_version", 25).put("android_download_url", "http://127.0.0.1:8765/app.apk");
        JsonDataManage.init(RuntimeEnvironment.getApplication());
        settle();
        a = start(MainActivityNewActivity.class, new Intent());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AppUpdateDialog && d.isShowing());
        d.findViewById(R.id.update_ok_tv).performClick();
        // Confirming the update opens an intent whose data is the download URL.
        assertEquals("http://127.0.0.1:8765/app.apk", next(a).getDataString());
        WebViewActivity.openH5Activity(a, true, "收益", "http://127.0.0.1:8765/h5/income");
        WebViewActivity w = start(WebViewActivity.class, next(a));
        // With true passed, openH5Activity appends uid and token as query parameters.
        assertEquals("http://127.0.0.1:8765/h5/income?uid=101&token=" + SaveData.getInstance().getToken(),
                shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
