/*
 * Checks the photo grid of the picture manager for user 101. The one stored photo is listed and
 * can be deleted, an unreachable server leaves the grid empty, and a picked image is uploaded and
 * appended. open logs in first. When offline, it stops the server before the activity starts, so
 * the very first load already fails.
 */
package com.ixvera.linjiavoice.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;

import org.junit.Test;

import server.StandInServer;

public class PictureMangerTest extends AppTest {

    private PictureMangerActivity a;
    private RecyclerView grid;

    private void open(boolean online) {
        login("13800000001");
        // Stopping must happen before start, so the grid's first fetch finds no server.
        if (!online) StandInServer.stop();
        a = start(PictureMangerActivity.class, new Intent().putExtra("toUid", "101"));
        grid = a.findViewById(R.id.prcture_manger_rv);
    }

    @Test
    public void ownPhotosShowAndDelete() {
        open(true);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).findViewById(R.id.redact_imgbtn).performClick();
        settle();
        // The delete is checked both on the server and in the grid, which drops from 1 row to 0.
        assertEquals(0, serverUser("101").getJSONArray("photos").size());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerLeavesTheGridEmpty() {
        open(false);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void pickedPhotoIsUploadedAndShown() {
        open(true);
        click(a, R.id.add_img_clode_tv);
        // The result goes to the request that the add button started, and the three picked bytes
        // become the upload.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, picked(1, new byte[]{1, 2, 3}));
        // The upload completes asynchronously, so the test polls until the grid holds the old
        // photo plus the new one, 2 rows.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The new photo is appended as index 1, after the existing one.
        String url = serverUser("101").getJSONArray("photos").getJSONObject(1).getString("img");
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/"));
    }
}
