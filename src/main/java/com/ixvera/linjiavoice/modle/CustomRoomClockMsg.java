/*
 * Room lock message; VoiceInfo holds the new status and the room password, both as text.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 101 (room lock changed). */
public class CustomRoomClockMsg extends CustomMsg {
    /**
     * Null when the message has no voice_info object.
     */
    public VoiceInfo voice_info;

    public VoiceInfo getVoice_info() { return voice_info; }

    public static class VoiceInfo {
        /** "0" open, "1" locked. */
        public String voice_status;
        public String voice_psd;

        public String getVoice_status() { return voice_status; }
        public String getVoice_psd() { return voice_psd; }
    }
}
