/*
 * Room detail change carrying the new avatar, title and background as text; any field the message
 * omits stays null.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 47. */
public class CustomUpdateRoomDetail extends CustomMsg {
    public String voice_avatar;
    public String voice_title;
    public String voice_bg;

    public String getVoice_avatar() { return voice_avatar; }
    public String getVoice_title() { return voice_title; }
    public String getVoice_bg() { return voice_bg; }
}
