/*
 * Checks IMHelp's call signalling by what actually arrives at a second IM account, 102, which logs
 * in on its own and reads its inbox with imPoll. In the first test 102 sends a video-call invite,
 * and the main activity for user 101 must start CuckooVideoCallWaitActivity. Accepting there must
 * send 102 a reply carrying the invite's channel. The second test sends one message through each
 * IMHelp call helper and checks the type each one carries, in send order.
 */
package com.ixvera.linjiavoice.utils.im;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.CuckooVideoCallWaitActivity;
import com.ixvera.linjiavoice.ui.MainActivityNewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class IMHelpTest extends AppTest {

    @Test
    public void videoCallInviteOpensTheWaitScreenAndTheAnswerReachesTheCaller() {
        MainActivityNewActivity a = openMain("13800000001");
        String s = imLogin("102");
        imSend("102", s, "C2C", "101", JSON.parseObject("{'type':12,'channel':'c1','call_type':0,'sender':{'id':'102','user_nickname':'小红'}}"));
        // The invite arrives asynchronously, so the test waits until the main activity has started
        // something before taking that Intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        CuckooVideoCallWaitActivity w = start(CuckooVideoCallWaitActivity.class, next(a));
        assertEquals("邀请你视频通话", text(w.getWindow().getDecorView(), R.id.call_hint_tv));
        click(w, R.id.call_accept_tv);
        JSONObject reply = imPoll("102", s).get(0);
        assertEquals(13, reply.getIntValue("type"));
        assertEquals("1", reply.getString("reply_type"));
        assertEquals("c1", reply.getString("channel"));
        // call signalling never reaches the general message events
        assertEquals(View.GONE, a.findViewById(R.id.tab_message_dot).getVisibility());
    }

    @Test
    public void eachCallMessageCarriesItsOwnType() {
        openMain("13800000001");
        String s = imLogin("102");
        // Every helper is given null as its last argument; the six messages must reach 102 in this
        // order, because their types are checked by index.
        IMHelp.sendVideoCallMsg("c2", "102", 1, null);
        IMHelp.sendVoiceCallMsg("c2", "102", 1, null);
        IMHelp.sendReplyVideoCallMsg("c2", "2", 1, "102", null);
        IMHelp.sendHandUpVideo("102", null);
        IMHelp.sendEndVideoCallMsg("102", null);
        IMHelp.sendEndVoiceCallMsg("102", null);
        List<JSONObject> got = new ArrayList<>();
        while (got.size() < 6) got.addAll(imPoll("102", s));
        // The video and voice invites share one type, so the second is told apart only by
        // position; its channel field is checked next.
        int[] types = {32, 32, 33, 15, 14, 34};
        for (int i = 0; i < 6; i++) assertEquals(types[i], got.get(i).getIntValue("type"));
        assertEquals("c2", got.get(1).getString("channel"));
        assertEquals("2", got.get(2).getString("reply_type"));
        // An outgoing invite names the signed-in user 101 as its sender.
        assertEquals("101", got.get(0).getJSONObject("sender").getString("id"));
    }
}
