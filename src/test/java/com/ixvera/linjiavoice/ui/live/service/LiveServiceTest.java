/*
 * Exercises the live-room voice service from the voice engine's side. It fires engine callbacks at
 * the handler RtcManager registered and checks the effects: seat and member changes on the server,
 * volume and mute events posted to EventBus, and the cap on VoiceRoomData's message list. The test
 * instance registers itself with EventBus only for the callback test, and both subscriber methods
 * record into events in arrival order.
 */
package com.ixvera.linjiavoice.ui.live.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.AppTest;
import com.ixvera.linjiavoice.event.CuckooLiveRoomChangeVoiceStatusEvent;
import com.ixvera.linjiavoice.modle.VolumeBean;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo;
import io.agora.rtc.RtcEngine;
import server.StandInServer;

public class LiveServiceTest extends AppTest {

    /**
     * Collects "id:volume" for each VolumeBean and "uid=status" for each voice-status event, in
     * the order they were posted.
     */
    private final List<String> events = new ArrayList<>();

    /** The voice engine's side: the event handler RtcManager gave it. */
    private static IRtcEngineEventHandler engine() throws Exception {
        // Reads the engine's private handler field, which holds the callbacks RtcManager
        // installed.
        Field f = RtcEngine.class.getDeclaredField("handler");
        f.setAccessible(true);
        return (IRtcEngineEventHandler) f.get(RtcManager.getRtcEngine());
    }

    private static AudioVolumeInfo speaker(int uid, int volume) {
        AudioVolumeInfo s = new AudioVolumeInfo();
        s.uid = uid;
        s.volume = volume;
        return s;
    }

    @Subscribe
    public void on(VolumeBean v) {
        events.add(v.id + ":" + v.volume);
    }

    @Subscribe
    public void on(CuckooLiveRoomChangeVoiceStatusEvent e) {
        events.add(e.getUid() + "=" + e.getStatus());
    }

    @Test
    public void seatedUserDroppingOutOfTheVoiceChannelLosesTheSeat() throws Exception {
        login("13800000001");
        JSONObject room = StandInServer.state().getJSONArray("rooms").getJSONObject(0);
        // Puts user 103 into room 201 and on seat 3 before the room opens, so the client knows 103
        // as seated.
        room.getJSONArray("users").add("103");
        room.getJSONArray("even_wheat").add(JSONObject.parseObject("{'user_id':'103','location':3,'voice_status':1}"));
        openRoom("13800000001", "201", "");
        engine().onUserOffline(103, 0);
        // Advances the main looper one second so delayed handling of the offline callback can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        settle();
        assertFalse(room.getJSONArray("users").contains("103"));
        // Only the seat that was there before 103 was added remains.
        assertEquals(1, room.getJSONArray("even_wheat").size());
    }

    @Test
    public void speakersAndMutesReachTheSeatViews() throws Exception {
        login("13800000001");
        EventBus.getDefault().register(this);
        // Uid 0 is the local user and is reported as 101. Volumes are scaled by 1/200: 100 gives
        // 0.5 and 50 gives 0.25. The entry for 102 yields no event here.
        engine().onAudioVolumeIndication(new AudioVolumeInfo[]{speaker(0, 100), speaker(102, 10), speaker(103, 50)}, 0);
        // Muting 103 posts a voice-status event with status 0.
        engine().onUserMuteAudio(103, true);
        EventBus.getDefault().unregister(this);
        assertEquals("[101:0.5, 103:0.25, 103=0]", events.toString());
    }

    @Test
    public void roomMessagesKeepTheLatestAboveAThousand() {
        VoiceRoomData d = new VoiceRoomData();
        // Once the list passes 1000 messages, the oldest 100 are dropped: the 1001st add leaves
        // 901 items, and the first one is message "100".
        for (int i = 0; i < 1001; i++) {
            CustomMsg m = new CustomMsg();
            m.setText("" + i);
            d.addIMMsg(m);
        }
        assertEquals(901, d.getTextMsgs().size());
        assertEquals("100", d.getTextMsgs().get(0).getText());
    }
}
