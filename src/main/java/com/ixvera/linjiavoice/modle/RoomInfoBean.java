/*
 * Holds a voice room as the server answers it: the room's settings and ordered seats in voice, and
 * the current occupants in even_wheat. Seats and occupants are joined by position, since an
 * occupant's 1-based location points into voice.wheat_type. LiveRoomInfoBean adds its lookups on
 * top of these two fields. Setters exist only for the fields the room screens change locally, such
 * as title, cover, password, lock state and follow flag.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

/** A voice room: its voice (settings and seats) and who sits where. */
public class RoomInfoBean extends JsonRequestBase {
    /**
     * Null when the answer lacks a voice object, and the seat and owner lookups of
     * LiveRoomInfoBean dereference it without a check.
     */
    public VoiceBean voice;
    /**
     * Starts empty, so the seat scans simply find nobody when the answer has no occupants.
     */
    public List<EvenWheatBean> even_wheat = new ArrayList<>();

    public VoiceBean getVoice() { return voice; }
    public List<EvenWheatBean> getEven_wheat() { return even_wheat; }

    public static class VoiceBean {
        /** Room id. */
        public String id;
        /** Owner. */
        public String user_id;
        public String title;
        public String avatar;
        public String voice_avatar;
        public String voice_bg_image;
        /**
         * Room password as text, kept next to voice_status.
         */
        public String voice_psd;
        /** "0" open, "1" locked. */
        public String voice_status;
        /** IM group of the room. */
        public String group_id;
        /** 1 = I follow the room. */
        public int is_focus;
        /** Shown as the room number when not 0. */
        public int luck;
        public String announcement;
        /**
         * Order matters: index 0 is the host seat and every other index is a guest seat reached
         * through location minus one.
         */
        public List<WheatTypeBean> wheat_type = new ArrayList<>();

        public String getId() { return id; }
        public String getUser_id() { return user_id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getAvatar() { return avatar; }
        public String getVoice_avatar() { return voice_avatar; }
        public void setVoice_avatar(String voice_avatar) { this.voice_avatar = voice_avatar; }
        public String getVoice_bg_image() { return voice_bg_image; }
        public String getVoice_psd() { return voice_psd; }
        public void setVoice_psd(String voice_psd) { this.voice_psd = voice_psd; }
        public String getVoice_status() { return voice_status; }
        public void setVoice_status(String voice_status) { this.voice_status = voice_status; }
        public String getGroup_id() { return group_id; }
        public int getIs_focus() { return is_focus; }
        public void setIs_focus(int is_focus) { this.is_focus = is_focus; }
        public int getLuck() { return luck; }
        public String getAnnouncement() { return announcement; }
        public List<WheatTypeBean> getWheat_type() { return wheat_type; }
    }
}
