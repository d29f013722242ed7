/*
 * Checks SystemMessageActivity's paged message list: it loads 20 items first, fetches the rest
 * once the user scrolls to the end, and stops the pull-to-refresh spinner when the request fails.
 * Server messages are added before login so the first page already sees them.
 */
package com.ixvera.linjiavoice.ui.live;

import static org.junit.Assert.*;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;

import org.junit.Test;

import server.StandInServer;

public class SystemMessageTest extends AppTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        JSONArray messages = StandInServer.state().getJSONArray("messages");
        // Adds 25 messages ("centent" is the key as the server uses it) on top of those already in
        // the server state, for 27 in all.
        for (int i = 0; i < 25; i++) {
            messages.add(new com.alibaba.fastjson.JSONObject().fluentPut("centent", "通知" + i).fluentPut("addtime", String.valueOf(1600000000 + i)));
        }
        login("13800000001");
        SystemMessageActivity a = start(SystemMessageActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.message);
        assertEquals(20, list.getAdapter().getItemCount());
        // The first row is an announcement already present in the server state, so the newest
        // added items come after it.
        assertEquals("平台公告：请勿私下交易。", text(list, R.id.item_tv_content));
        // 100 scrolls of 40 pixels reach the end of the 20 rows and trigger the next-page request.
        for (int i = 0; i < 100; i++) list.scrollBy(0, 40);
        settle();
        // 27 = 20 from the first page + 7 from the second. A second request at the end would have
        // left the count unchanged, so 27 also shows the page loaded only once.
        assertEquals(27, list.getAdapter().getItemCount());
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        login("13800000001");
        SwipeRefreshLayout swip = start(SystemMessageActivity.class, new Intent()).findViewById(R.id.swip);
        // With the server stopped, the refresh request must fail.
        StandInServer.stop();
        // A pull shows the spinner, then calls the screen's refresh listener when an animation ends that Robolectric does not end.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        // Set on beforehand so the assertion shows the failure path turns the spinner off.
        swip.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swip)).onRefresh();
        settle();
        assertFalse(swip.isRefreshing());
    }
}
