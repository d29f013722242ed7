/*
 * Voice ban message. is_ban_voice is text, so compare it with "1", not 1.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

/** IM message type 65 (is_ban_voice "1" = voice banned). */
public class CustomShutUpVoiceMsg extends CustomMsg {
    public String is_ban_voice;

    public String getIs_ban_voice() { return is_ban_voice; }
}
