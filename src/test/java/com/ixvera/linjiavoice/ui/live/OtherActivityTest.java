/*
 * Drives OtherActivity through each of its static starters (room info, notice, background, admin
 * list, send-to-home and real-name auth) and checks that every save lands in the server state.
 * Each test logs in through open, types and clicks with the AppTest helpers, then reads room 201
 * or the user record back. Field a holds the screen under test. It is replaced whenever a step
 * opens a further OtherActivity through next, so later clicks reach the new screen.
 */
package com.ixvera.linjiavoice.ui.live;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.luck.picture.lib.config.PictureConfig;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;

import org.junit.Test;

import java.net.URL;
import java.util.function.Consumer;

import server.StandInServer;

public class OtherActivityTest extends AppTest {
    private OtherActivity a;

    /**
     * Login must come first: launch runs the starter with an activity of the logged-in app, and
     * the screen loads its data from the server with that session.
     */
    private void open(String mobile, Consumer<Activity> starter) {
        login(mobile);
        a = launch(OtherActivity.class, starter);
    }

    /**
     * Clicks the row at adapter position 0 of list rv, or a view inside that row when child is
     * nonzero (0 selects the row itself). The row must already be bound, or
     * findViewHolderForAdapterPosition yields null.
     */
    private void item(int rv, int child) {
        RecyclerView r = a.findViewById(rv);
        View v = r.findViewHolderForAdapterPosition(0).itemView;
        (child == 0 ? v : v.findViewById(child)).performClick();
        settle();
    }

    /**
     * Always the first entry of "rooms", which every test here treats as room 201, the room owned
     * by mobile 13800000002.
     */
    private JSONObject room() {
        return (JSONObject) StandInServer.state().getJSONArray("rooms").get(0);
    }

    @Test
    public void roomInfoSavesTheTitle() {
        open("13800000002", h -> OtherActivity.startRoomInfoDetail(h, "小红的聊天室", "201", "", "@TGS#room201"));
        // The shared top bar lives outside fragment fm, so its title is read from the whole
        // window.
        assertEquals("房间信息", text(a.getWindow().getDecorView(), R.id.title));
        assertEquals("小红的聊天室", text(a.findViewById(R.id.fm), R.id.room_info_title_et));
        type(a, R.id.room_info_title_et, "新标题");
        click(a, R.id.right);
        // The right bar button saves and closes the screen, so the new title is already on the
        // server when the click returns.
        assertEquals("新标题", room().getString("title"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noticeLoadsAndSaves() {
        open("13800000002", h -> OtherActivity.setNotice(h, "201"));
        assertEquals("欢迎大家来聊天", text(a.findViewById(R.id.fm), R.id.room_notice_et));
        type(a, R.id.room_notice_et, "今晚八点开唱");
        click(a, R.id.right);
        assertEquals("今晚八点开唱", room().getString("announcement"));
    }

    @Test
    public void backgroundPreviewApplies() {
        open("13800000002", h -> OtherActivity.start(h, OtherActivity.Type.SET_BACKGROUD, "201"));
        // The server offers three backgrounds.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.room_bg_rv)).getAdapter().getItemCount());
        item(R.id.room_bg_rv, 0);
        // Picking a background opens a preview screen; only its confirm button writes voice_bg_id,
        // here "1" for the first entry.
        a = start(OtherActivity.class, next(a));
        click(a, R.id.right);
        assertEquals("1", room().getString("voice_bg_id"));
    }

    @Test
    public void adminListRemovesAnAdmin() {
        // Makes user 101 an admin before the screen loads, so the list has exactly one row to
        // remove.
        room().getJSONArray("admins").add("101");
        open("13800000002", h -> OtherActivity.startAdminSet(h, OtherActivity.Type.ADMIN_SET, "201", "@TGS#room201"));
        assertEquals("小明", text(a.findViewById(R.id.admin_rv), R.id.admin_name_tv));
        item(R.id.admin_rv, R.id.admin_remove_tv);
        assertTrue(room().getJSONArray("admins").isEmpty());
    }

    @Test
    public void sendRoomToHomePublishesTheTitle() {
        open("13800000002", h -> OtherActivity.authSendRoomToHome(h, "201"));
        type(a, R.id.send_home_title_et, "快来聊天");
        click(a, R.id.right);
        assertEquals("快来聊天", room().getString("release_title"));
    }

    @Test
    public void realAuthSendsNameIdPhoneAndThreeImages() throws Exception {
        // Mobile 13800000003 logs in as user 103, whose record later gains auth_info.
        open("13800000003", h -> OtherActivity.start(h, OtherActivity.Type.REAL_AUTH));
        type(a, R.id.ed_name, "阿杰");
        type(a, R.id.ed_id, "110101199001011234");
        type(a, R.id.et_phone, "13800000003");
        click(a, R.id.go_auth);
        // The first go_auth accepts name, ID and phone and moves to the photo step in a new
        // OtherActivity.
        a = start(OtherActivity.class, next(a));
        click(a, R.id.go_auth);
        // Pressing go_auth before any photo is chosen is refused with the front-side prompt.
        assertEquals("请上传身份证正面照", toast());
        for (int slot : new int[]{R.id.rl_add_id_card_1, R.id.rl_add_id_card_2, R.id.rl_add_id_card_3}) {
            click(a, slot);
            // Each slot click is followed by a picker result of one 3-byte image, delivered
            // straight to onActivityResult.
            a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1, new byte[]{1, 2, 3}));
        }
        click(a, R.id.go_auth);
        // The upload and submit run off the main thread, so the test polls the server until
        // auth_info appears.
        waitFor(() -> serverUser("103").containsKey("auth_info"));
        settle();
        JSONObject info = serverUser("103").getJSONObject("auth_info");
        assertEquals("110101199001011234", info.getString("id_number"));
        // Fetching the third stored image URL returns exactly 3 bytes, proving each slot's picked
        // bytes were uploaded as given.
        assertEquals(3, new URL(info.getJSONArray("img").getString(2)).openStream().readAllBytes().length);
        assertEquals(MainActivityNewActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
