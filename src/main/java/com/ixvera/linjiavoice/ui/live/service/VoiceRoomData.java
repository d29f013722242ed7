/*
 * Holds one voice room's state: the room info bean, a seat list and the chat message history,
 * which is trimmed as it grows. Mute, reverb and ear-monitor settings are not kept in fields but
 * read each time from the "voice" preferences file via SPUtils; clearMsg empties the history and
 * resets the stored mute flag.
 */
package com.ixvera.linjiavoice.ui.live.service;

import com.ixvera.linjiavoice.modle.LiveRoomInfoBean;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomData {
    private LiveRoomInfoBean roomInfo;
    private List<McUser> users = new ArrayList<>();
    private ArrayList<CustomMsg> textMsgs = new ArrayList<>();

    public LiveRoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(LiveRoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public List<McUser> getUsers() {
        return users;
    }

    public void setUsers(List<McUser> users) {
        this.users = users;
    }

    public ArrayList<CustomMsg> getTextMsgs() {
        return textMsgs;
    }

    public void setTextMsgs(ArrayList<CustomMsg> textMsgs) {
        this.textMsgs = textMsgs;
    }

    /** 麦克风静音 */
    public boolean getMute() {
        // Returns false when the key was never written.
        return SPUtils.getInstance("voice").getBoolean("muteMe", false);
    }

    /** 音效状态 */
    public int getVoiceRever() {
        // Read from the key "getVoiceRever"; returns 0 when it was never written.
        return SPUtils.getInstance("voice").getInt("getVoiceRever", 0);
    }

    /** 插件耳返状态 */
    public boolean getEarSet() {
        return SPUtils.getInstance("voice").getBoolean("ear_set", false);
    }

    public void addIMMsg(CustomMsg data) {
        this.textMsgs.add(data);
        //清除资源
        if (textMsgs.size() > 1000) {
            List<CustomMsg> msgs = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                msgs.add(textMsgs.get(i));
            }
            textMsgs.removeAll(msgs);
        }
    }

    public void clearMsg() {
        textMsgs.clear();
        // Clearing the messages also writes false for muteMe, so getMute reports unmuted
        // afterwards.
        SPUtils.getInstance("voice").put("muteMe", false);
    }
}
