/*
 * Checks SuggestActivity, the feedback and report form: its reason menu filled from the server,
 * the order of its field checks, and a submit that uploads the picked images before recording the
 * feedback. Every test logs in as user 101 and starts the screen with an empty intent. submit
 * fills the description and phone, presses the button and returns the last toast, so each check
 * can be read off one call. Images are injected through onActivityResult rather than a real
 * picker.
 */
package com.ixvera.linjiavoice.ui.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;

import server.StandInServer;

public class SuggestTest extends AppTest {
    private SuggestActivity a;

    private void open() {
        login("13800000001");
        a = start(SuggestActivity.class, new Intent());
    }

    /**
     * Returns toast() after the click, so a refused submit reports which check stopped it.
     */
    private String submit(String desc, String phone) {
        type(a, R.id.edit_text, desc);
        type(a, R.id.et_phone, phone);
        click(a, R.id.btn_submit);
        return toast();
    }

    @Test
    public void causeMenuListsTheServersReasons() {
        open();
        click(a, R.id.inform_cause);
        // Picks the third reason in the dialog the cause button opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("广告骚扰", text(a.getWindow().getDecorView(), R.id.select_text));
        // Once a reason is chosen, the arrow next to the choice is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.inform_right_img).getVisibility());
    }

    @Test
    public void submitChecksEachFieldInTurn() {
        open();
        // Checks run in a fixed order and stop at the first failure: empty description, under 10
        // characters ("太短了" has 3), empty phone, malformed phone ("12345"), then no images.
        assertEquals("请填写意见描述", submit("", ""));
        assertEquals("字数不能小于10", submit("太短了", ""));
        assertEquals("请填写联系方式", submit("房间里的声音经常断断续续", ""));
        assertEquals("手机号码格式有误", submit("房间里的声音经常断断续续", "12345"));
        assertEquals("请上传图片", submit("房间里的声音经常断断续续", "13800000001"));
        // None of the refused submits reaches the server.
        assertNull(StandInServer.state().get("suggests"));
    }

    @Test
    public void submitUploadsImagesAndRecordsTheFeedback() throws Exception {
        open();
        // Two images of 4 bytes each are picked before submitting.
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(2, new byte[]{7, 7, 7, 7}));
        submit("房间里的声音经常断断续续", "13800000001");
        waitFor(() -> StandInServer.state().get("suggests") != null);
        settle();
        JSONObject s = StandInServer.state().getJSONArray("suggests").getJSONObject(0);
        assertEquals("房间里的声音经常断断续续", s.getString("content"));
        assertEquals(2, s.getJSONArray("img").size());
        // The second stored URL serves 4 bytes, the same as the picked image.
        assertEquals(4, new URL(s.getJSONArray("img").getString(1)).openStream().readAllBytes().length);
        assertEquals("提交成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedUploadInfoEndsTheWait() {
        open();
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1, new byte[]{7}));
        // An expired token makes the server refuse the upload-info request, which must end with a
        // failure toast and the progress dialog closed.
        serverUser("101").put("token", "expired");
        assertEquals("提交失败，请重试", submit("房间里的声音经常断断续续", "13800000001"));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedUploadSubmitsNothing() {
        open();
        Intent picked = picked(1, new byte[]{7});
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked);
        // Deleting the picked file makes the image upload fail. The screen still finishes, but no
        // feedback is recorded.
        new java.io.File(com.luck.picture.lib.PictureSelector.obtainMultipleResult(picked).get(0).getRealPath()).delete();
        submit("房间里的声音经常断断续续", "13800000001");
        waitFor(a::isFinishing);
        settle();
        assertNull(StandInServer.state().get("suggests"));
    }
}
