/*
 * Tests the photo wall on the edit screen: a picked image is uploaded to the server's photo list
 * and the grid grows, and deleting the first photo removes it from both.
 */
package com.ixvera.linjiavoice.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.luck.picture.lib.config.PictureConfig;

import org.junit.Test;

public class EditTest extends AppTest {

    @Test
    public void photoWallAddsThroughThePickerAndDeletes() {
        login("13800000001");
        EditActivity a = start(EditActivity.class, new Intent());
        RecyclerView grid = a.findViewById(R.id.edit_img_rv);
        // Two cells with user 101's one seeded photo; the cell at position 1 opens the picker.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.redact_imglist).performClick();
        assertNotNull(next(a));
        a.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(1, new byte[]{5, 5}));
        JSONArray photos = serverUser("101").getJSONArray("photos");
        waitFor(() -> photos.size() == 2);
        settle();
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.redact_imgbtn).performClick();
        settle();
        assertEquals(1, photos.size());
        // The seeded photo "501" is the one removed.
        assertNotEquals("501", photos.getJSONObject(0).getString("id"));
        assertEquals(2, grid.getAdapter().getItemCount());
    }
}
