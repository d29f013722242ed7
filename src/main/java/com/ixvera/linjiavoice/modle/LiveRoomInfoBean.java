/*
 * Extends the room answer of RoomInfoBean with the viewer's own standing, the sender, noble data
 * and the user list, and answers seat questions from it. Every seat lookup scans even_wheat,
 * either by user id through getEvenBean(String) or by location through getLocationUser. The wheat
 * id lookups then index voice.wheat_type at location minus one, so both lists must come from the
 * same answer. Methods about "me" read the logged-in id from SaveData on each call, so they follow
 * whoever is logged in at the time of the call.
 */
package com.ixvera.linjiavoice.modle;

import com.ixvera.linjiavoice.manage.SaveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The room as Api.getLiveRoomInfo answers it, plus the seat lookups the room screens use. Seat
 * numbering: wheat index i is wheat_type[i] (0 = host seat) and holds the occupant whose location
 * is i + 1; the seat views' list index j is wheat index j + 1.
 */
public class LiveRoomInfoBean extends RoomInfoBean {
    /**
     * Filled from the same answer; the viewer's level, admin flag and chat and voice bans live
     * here.
     */
    public UserBean user;
    public UserModel sender_info;
    public String is_noble;
    public String noble_img;
    public List<String> privilege_id = new ArrayList<>();
    /**
     * The room's user list; it starts empty, not null, when the answer omits it.
     */
    public List<UserModel> user_list = new ArrayList<>();
    public String share_voice;

    public UserBean getUser() { return user; }
    public UserModel getSender_info() { return sender_info; }
    public String getIs_noble() { return is_noble; }
    public String getNoble_img() { return noble_img; }
    public List<String> getPrivilege_id() { return privilege_id; }
    public List<UserModel> getUser_list() { return user_list; }
    public String getShare_voice() { return share_voice; }

    /** My standing in this room. */
    public static class UserBean {
        public String level;
        /** 1 = admin. */
        public int is_admin;
        /** "1" = voice banned. */
        public String is_ban_voice;
        /** "1" = may not send chat messages. */
        public String is_kick_out;

        public String getLevel() { return level; }
        public boolean getIs_admin_b() { return is_admin == 1; }
        public String getIs_ban_voice() { return is_ban_voice; }
        public void setIs_ban_voice(String is_ban_voice) { this.is_ban_voice = is_ban_voice; }
        public String getIs_kick_out() { return is_kick_out; }
        public void setIs_kick_out(String is_kick_out) { this.is_kick_out = is_kick_out; }
    }

    /**
     * Compares the id stored in SaveData with uid, so a null uid gives false.
     */
    public boolean isMe(String uid) { return SaveData.getInstance().getId().equals(uid); }

    /** Am I the owner. */
    public boolean isMC() { return isMC(SaveData.getInstance().getId()); }

    /**
     * Reads the owner id from voice, so voice must already be set before any owner check.
     */
    public boolean isMC(String uid) { return voice.getUser_id().equals(uid); }

    /**
     * Seated means having an entry in even_wheat, whatever seat that entry names.
     */
    public boolean isOnMic(String uid) { return getEvenBean(uid) != null; }

    /** My seat, or null. */
    public EvenWheatBean findMe() { return getEvenBean(SaveData.getInstance().getId()); }

    /** The wheat id of my seat, or null. */
    public String getMeWid() { return getWidForUid(SaveData.getInstance().getId()); }

    /** The occupant of user uid, or null. */
    public EvenWheatBean getEvenBean(String uid) {
        // Linear scan; if a user appears twice, the first entry wins.
        for (EvenWheatBean b : even_wheat) {
            // uid is the argument of equals, so a null uid matches nothing and the method returns
            // null.
            if (b.getUser_id().equals(uid)) {
                return b;
            }
        }
        return null;
    }

    /** The occupant at a 1-based location, or null. */
    public EvenWheatBean getLocationUser(int location) {
        // Locations are 1-based, so location 1 is the host seat and 0 never matches an occupant.
        for (EvenWheatBean b : even_wheat) {
            if (b.getLocation() == location) {
                return b;
            }
        }
        return null;
    }

    /** The occupant of wheat index wheatIndex (0 = host seat), or null. */
    public EvenWheatBean getEvenBeanForPosi(int wheatIndex) { return getLocationUser(wheatIndex + 1); }

    /** The occupant of seat-list index i (wheat index i + 1), or null. */
    public EvenWheatBean getEvenBean(int i) { return getLocationUser(i + 2); }

    /** The host seat's occupant, or null. */
    public EvenWheatBean getTopEvenBean() { return getLocationUser(1); }

    /** The wheat id of the seat user uid sits on, or null when not seated. */
    public String getWidForUid(String uid) {
        // The user's location picks the seat; with location 3 the wheat id comes from
        // wheat_type.get(2).
        EvenWheatBean b = getEvenBean(uid);
        // Assumes the occupant's location lies within wheat_type; a location past its size makes
        // get throw.
        return b == null ? null : voice.getWheat_type().get(b.getLocation() - 1).getWheat_id();
    }

    /** The 1-based location of seat wheatId, or 0 if unknown. */
    public int getLocationFromWheat_id(String wheatId) { return voice.getWheat_type().indexOf(getWheatBeanForWID(wheatId)) + 1; }

    /**
     * Linear search by id. When nothing matches it returns null, so indexOf in
     * getLocationFromWheat_id gives -1 and that method returns 0.
     */
    public WheatTypeBean getWheatBeanForWID(String wheatId) {
        for (WheatTypeBean w : voice.getWheat_type()) {
            if (w.getWheat_id().equals(wheatId)) {
                return w;
            }
        }
        return null;
    }

    /** The wheat id of the first empty guest seat, or "" when all are taken. */
    public String getEmptWheatId() {
        // Starts at 1 to skip the host seat. Example: with 9 seats, indexes 1 to 8 are checked,
        // and seat i counts as empty when no occupant has location i + 1.
        for (int i = 1; i < voice.getWheat_type().size(); i++) {
            if (getEvenBeanForPosi(i) == null) {
                return voice.getWheat_type().get(i).getWheat_id();
            }
        }
        // The empty string, not null, signals that every guest seat is taken, so callers test for
        // "" before using the result.
        return "";
    }

    /**
     * Removes every entry for uid, not only the first. The iterator's remove keeps the loop from
     * throwing ConcurrentModificationException.
     */
    public void delEvenWheatBeanForUID(String uid) {
        for (Iterator<EvenWheatBean> it = even_wheat.iterator(); it.hasNext(); ) {
            if (it.next().getUser_id().equals(uid)) {
                it.remove();
            }
        }
    }
}
