/*
 * Checks UserHomePagerActivity, the profile page, for another user (102) and for the viewer's own
 * page (101). It covers the header, the gift and photo sections, follow and block sent to the
 * server, and the intents for fans, edit and report. All tests log in as user 101; open launches
 * the page for the given id, and t reads any view's text from the window.
 */
package com.ixvera.linjiavoice.ui.live;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.msg.ui.AboutFansActivity;
import com.ixvera.linjiavoice.ui.EditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UserHomePagerTest extends AppTest {
    private UserHomePagerActivity a;

    private String t(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private void open(String id) {
        login("13800000001");
        a = launch(UserHomePagerActivity.class, h -> UserHomePagerActivity.start(h, id));
    }

    @Test
    public void showsProfileGiftsAndPhotos() {
        // Gives user 102 three of gift "2", so the header count reads 3 and that gift's name is
        // listed.
        serverUser("102").put("gifts_received", JSON.parseObject("{\"2\":3}"));
        open("102");
        assertEquals("小红", t(R.id.user_name));
        assertEquals("账号:102", t(R.id.tv_id));
        assertEquals("收到的礼物(3)", t(R.id.gift_count));
        assertEquals("棒棒糖", t(R.id.item_gift_name));
        // In the server data, user 101 already follows 102.
        assertEquals("已关注", t(R.id.tv_follow));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_is_online).getVisibility());
        click(a, R.id.ll_gift_list_show);
        // Tapping the gift header collapses the gift list.
        assertEquals(View.GONE, a.findViewById(R.id.recy_gif).getVisibility());
        click(a, R.id.click_fans);
        AboutFansActivity fans = start(AboutFansActivity.class, next(a));
        assertEquals("粉丝", fans.getTopBar().getTitle().toString());
    }

    @Test
    public void ownPageShowsPhotoWallAndEdit() {
        open("101");
        // On one's own page the follow and letter buttons are hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_follow_letter).getVisibility());
        // User 101 has one photo on the server.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recy_imgs)).getAdapter().getItemCount());
        click(a, R.id.click_edit);
        assertEquals(EditActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void followAndBlockReachTheServer() {
        open("102");
        // Since 101 already follows 102, this click unfollows. The server drops 102 from 101's
        // follows, and the fan count falls from 1 to 0.
        click(a, R.id.tv_follow);
        assertFalse(serverUser("101").getJSONArray("follows").contains("102"));
        assertEquals("+关注", t(R.id.tv_follow));
        assertEquals("粉丝 0", t(R.id.click_fans));
        click(a, R.id.im_more);
        Dialog d = ShadowDialog.getLatestDialog();
        // The menu for another user has no edit entry.
        assertNull(d.findViewById(R.id.edit_mine));
        d.findViewById(R.id.join_black_list).performClick();
        settle();
        // Blocking writes 102 into 101's "black" list.
        assertTrue(serverUser("101").getJSONArray("black").contains("102"));
        click(a, R.id.im_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.report_this_user).performClick();
        // Report opens a screen carrying the reported user's id as REPORT_USER_ID.
        assertEquals("102", next(a).getStringExtra("REPORT_USER_ID"));
    }
}
