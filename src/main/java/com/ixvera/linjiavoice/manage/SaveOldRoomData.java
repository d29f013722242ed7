/*
 * Single holder for the room the user is in. saveData fills all three fields together and
 * clearData resets them, so room_id is "" before any saveData and after clearData.
 */
package com.ixvera.linjiavoice.manage;

import com.ixvera.linjiavoice.modle.LiveRoomInfoBean;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;

/** The voice room the user is in (kept while its screen is away, e.g. behind the floating window). */
public class SaveOldRoomData {
    private static final SaveOldRoomData instance = new SaveOldRoomData();

    private String room_id = "";
    private LiveRoomInfoBean roomInfo;
    private VoiceRoomData roomData;

    public static SaveOldRoomData getInstance() { return instance; }

    /** Remembers the room; its room id becomes roomInfo's voice id. */
    public void saveData(LiveRoomInfoBean roomInfo, VoiceRoomData roomData) {
        this.roomInfo = roomInfo;
        this.roomData = roomData;
        // roomInfo and its voice must be non-null here, because the id is read from them rather
        // than passed in.
        room_id = roomInfo.getVoice().getId();
    }

    public void clearData() {
        room_id = "";
        roomInfo = null;
        roomData = null;
    }

    public String getRoom_id() { return room_id; }

    public LiveRoomInfoBean getRoomInfo() { return roomInfo; }

    public VoiceRoomData getRoomData() { return roomData; }
}
