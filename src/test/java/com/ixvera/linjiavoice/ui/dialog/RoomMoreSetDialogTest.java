/*
 * Exercises the room's more dialog from LiveRoomActivity in room 201. The owner (mobile ending 02)
 * toggles the room lock, channel type, microphone and volume. A visitor (ending 01) follows, reads
 * the notice, reports and leaves. A locked room is also entered from a user home page with its
 * password. more() opens the room and keeps that dialog for several taps in a row. tap() settles
 * after each click, so server replies and toasts land before the asserts. pass() always acts on
 * the latest dialog, so it must come after the tap that opened the password prompt.
 */
package com.ixvera.linjiavoice.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.live.SuggestActivity;
import com.ixvera.linjiavoice.ui.live.LiveRoomActivity;
import com.ixvera.linjiavoice.ui.live.UserHomePagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

public class RoomMoreSetDialogTest extends AppTest {
    private LiveRoomActivity a;
    private Dialog more;

    private void more(String mobile) {
        a = openRoom(mobile, "201", "");
        click(a, R.id.click_more);
        // This handle is captured once. Dialogs opened later from it do not replace it, so later
        // taps still reach the more dialog.
        more = ShadowDialog.getLatestDialog();
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /** Types the password into the shown password dialog and presses OK; returns the dialog. */
    private static Dialog pass(String pwd) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed)).setText(pwd);
        tap(d, R.id.ok);
        return d;
    }

    @Test
    public void ownerLocksAndUnlocksTheRoom() {
        more("13800000002");
        // room is the server's live object, so later asserts on it see the changes each tap makes
        // after this line.
        JSONObject room = StandInServer.state().getJSONArray("rooms").getJSONObject(0);
        tap(more, R.id.more_fjs);
        pass("123456");
        assertEquals("房间锁已打开", toast());
        assertEquals("关闭房间锁", text(more, R.id.lock_hint));
        assertEquals("1", room.getString("voice_status"));
        // The server keeps the lock password in a different form from the typed 123456.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", room.getString("voice_psd"));
        // A second tap on a locked room unlocks it without asking for the password again.
        tap(more, R.id.more_fjs);
        assertEquals("房间锁已关闭", toast());
        assertEquals("打开房间锁", text(more, R.id.lock_hint));
        assertEquals("0", room.getString("voice_status"));
        tap(more, R.id.more_pd);
        // The channel type is picked by its label in the list dialog that more_pd opens.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电台");
        assertEquals("已设为电台", toast());
        assertEquals("2", room.getString("hall_type"));
        tap(more, R.id.more_mkf);
        // The owner's seat is the first even_wheat entry. The mic button sets its voice_status to
        // 0.
        assertEquals(0, room.getJSONArray("even_wheat").getJSONObject(0).getIntValue("voice_status"));
        tap(more, R.id.more_sy);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VolumSetDialog);
    }

    @Test
    public void failedLockHidesTheLoadingTip() {
        more("13800000002");
        tap(more, R.id.more_fjs);
        // The server stops after the password prompt opens but before OK, so only the lock request
        // fails.
        StandInServer.stop();
        pass("123456");
        assertEquals("房间锁设置失败", toast());
        // The latest dialog at this point is the loading tip, which must be hidden once the lock
        // fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lockedRoomOpensWithItsPassword() {
        login("13800000001");
        Activity host = Robolectric.setupActivity(Activity.class);
        // UserHomePagerActivity.start only fires an intent from host. The test then starts the
        // activity from that intent itself.
        UserHomePagerActivity.start(host, "103");
        UserHomePagerActivity home = start(UserHomePagerActivity.class, next(host));
        // User 103's room is locked, so tapping the online badge asks for a password first.
        click(home, R.id.tv_is_online);
        // The right password closes the prompt, and the room opens from the home page's next
        // intent.
        assertFalse(pass("888888").isShowing());
        LiveRoomActivity room = start(LiveRoomActivity.class, next(home));
        assertEquals("阿杰的秘密房间", text(room.getWindow().getDecorView(), R.id.header_name));
    }

    @Test
    public void visitorFollowsReadsTheNoticeAndReports() {
        more("13800000001");
        tap(more, R.id.user_sc);
        // The visitor already follows the owner, so this tap unfollows, and the room header's
        // button changes with it.
        assertFalse(serverUser("101").getJSONArray("follows").contains("102"));
        assertEquals("关注", text(a.getWindow().getDecorView(), R.id.header_follow));
        tap(more, R.id.user_fjgg);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.message).contains("欢迎大家来聊天"));
        // The permissions are granted before more_yy, so the check that follows is the one about
        // not being on a seat.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        tap(more, R.id.more_yy);
        assertEquals("您还未上麦", toast());
        tap(more, R.id.user_jb);
        assertEquals(SuggestActivity.class.getName(), next(a).getComponent().getClassName());
        // Leaving through the more dialog finishes the room and reports result code 200.
        tap(more, R.id.user_wdfj);
        assertTrue(a.isFinishing());
        assertEquals(200, shadowOf(a).getResultCode());
    }
}
