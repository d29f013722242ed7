/*
 * Builds the custom messages sent in a voice room and keeps the table that maps each received type
 * number back to its message class. Every builder goes through msg, which sets the type and, when
 * a uid is given, attaches a user carrying only that id. The builder then fills in the remaining
 * fields. Types 41 and 42 are built only for local lines and are not in the table.
 */
package com.ixvera.linjiavoice.ui.live.service;

import android.text.TextUtils;

import com.ixvera.linjiavoice.modle.CustomBecomeFriendsMsg;
import com.ixvera.linjiavoice.modle.CustomBecomeNobleMsg;
import com.ixvera.linjiavoice.modle.CustomBestFriendsAllInMsg;
import com.ixvera.linjiavoice.modle.CustomBestFriendsMsg;
import com.ixvera.linjiavoice.modle.CustomCancelRequestLinkMsg;
import com.ixvera.linjiavoice.modle.CustomClearRankMsg;
import com.ixvera.linjiavoice.modle.CustomEmojMsg;
import com.ixvera.linjiavoice.modle.CustomJoinRoomMsg;
import com.ixvera.linjiavoice.modle.CustomKickUserMsg;
import com.ixvera.linjiavoice.modle.CustomManagerOtherMic;
import com.ixvera.linjiavoice.modle.CustomRequestLinkMsg;
import com.ixvera.linjiavoice.modle.CustomRoomClockMsg;
import com.ixvera.linjiavoice.modle.CustomSendGiftMsg;
import com.ixvera.linjiavoice.modle.CustomSendMsg;
import com.ixvera.linjiavoice.modle.CustomSetAdminMsg;
import com.ixvera.linjiavoice.modle.CustomShutUpMsg;
import com.ixvera.linjiavoice.modle.CustomShutUpVoiceMsg;
import com.ixvera.linjiavoice.modle.CustomSysMsg;
import com.ixvera.linjiavoice.modle.CustomUpMic;
import com.ixvera.linjiavoice.modle.CustomUpdateRoomDetail;
import com.ixvera.linjiavoice.modle.CustomWheatStatusMsg;
import com.ixvera.linjiavoice.modle.UserModel;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the voice-room messages, each with the type number LiveRoomActivity.onNewLiveRoomMsg casts
 * for. The sender of every message is the logged-in user (CustomMsg's default).
 */
public class LiveRoomEvent {

    /**
     * Room message type -> class. A type listed here is a voice-room (group) message; TIMMsgModel
     * parses a received payload of that type into the class.
     */
    public static final Map<Integer, Class<? extends CustomMsg>> mapCustomVoiceLiveMsgClass = new HashMap<>();

    static {
        // The static block fills the map once, at class load, before any lookup can read it.
        put(CustomSendMsg.class, 0);
        put(CustomSendGiftMsg.class, 1);
        put(CustomShutUpMsg.class, 4);
        // One class can serve several types, and the type set on the message tells them apart; for
        // example, 5 is joining and 6 is leaving.
        put(CustomJoinRoomMsg.class, 5, 6);
        put(CustomUpdateRoomDetail.class, 47);
        put(CustomRequestLinkMsg.class, 55);
        put(CustomCancelRequestLinkMsg.class, 56);
        put(CustomManagerOtherMic.class, 57, 61);
        put(CustomUpMic.class, 59, 60, 102);
        put(CustomWheatStatusMsg.class, 62);
        put(CustomKickUserMsg.class, 63);
        put(CustomSetAdminMsg.class, 64);
        put(CustomShutUpVoiceMsg.class, 65);
        put(CustomEmojMsg.class, 66);
        put(CustomClearRankMsg.class, 92);
        put(CustomBestFriendsMsg.class, 93);
        put(CustomBecomeNobleMsg.class, 94);
        put(CustomBestFriendsAllInMsg.class, 95);
        put(CustomBecomeFriendsMsg.class, 99);
        put(CustomRoomClockMsg.class, 101);
    }

    /**
     * A later put for the same type would replace the earlier class; no type is listed twice here.
     */
    private static void put(Class<? extends CustomMsg> cls, int... types) {
        for (int t : types) {
            mapCustomVoiceLiveMsgClass.put(t, cls);
        }
    }

    /**
     * Returns the object it was given, so a builder keeps the concrete type. With a null uid no
     * user is set, and the message keeps whatever user it already has.
     */
    private static <T extends CustomMsg> T msg(T m, int type, String uid) {
        m.setType(type);
        if (uid != null) {
            UserModel user = new UserModel();
            user.setId(uid);
            m.setUser(user);
        }
        return m;
    }

    /** 59: I took seat wheatId; 60: I left it. */
    public static CustomMsg meUpMic(boolean up, String wheatId, String giftEarnings) {
        // Example: up true gives type 59, up false gives 60.
        CustomUpMic m = msg(new CustomUpMic(), up ? 59 : 60, null);
        m.wheat_id = wheatId;
        m.gift_earnings = giftEarnings;
        return m;
    }

    /** 102: taking seat wheatId failed; everyone drops my seat entry. */
    public static CustomMsg meUPError(boolean up, String wheatId, String giftEarnings) {
        // Builds the 59 or 60 message first for its seat and earnings fields, then retypes it to
        // 102. up only decides that first type, which is then overwritten.
        CustomMsg m = meUpMic(up, wheatId, giftEarnings);
        // Attaches a user carrying the sender's own user id.
        return msg(m, 102, m.getSender().getUser_id());
    }

    /** 62: seat wheatId gets type status. */
    public static CustomMsg wheatStatus(String wheatId, String status) {
        CustomWheatStatusMsg m = msg(new CustomWheatStatusMsg(), 62, null);
        m.wheat_id = wheatId;
        m.wheat_type = status;
        return m;
    }

    /** 57: a manager put user on seat wheatId; 61: took user off it. */
    public static CustomMsg managerOtherMic(boolean isUp, String wheatId, UserModel user, String giftEarnings) {
        CustomManagerOtherMic m = msg(new CustomManagerOtherMic(), isUp ? 57 : 61, null);
        // The given user fills the user slot; msg set none here because its uid was null.
        m.setUser(user);
        m.wheat_id = wheatId;
        m.gift_earnings = giftEarnings;
        return m;
    }

    /** 63: user uid is put out of the room. */
    public static CustomMsg kickOut(String uid) {
        return msg(new CustomKickUserMsg(), 63, uid);
    }

    /** 4: user uid may (is_kick_out 0) or may not (1) send chat messages. */
    public static CustomMsg canSendMessage(String uid, boolean isCan) {
        CustomShutUpMsg m = msg(new CustomShutUpMsg(), 4, uid);
        // Example: isCan true sends is_kick_out 0, and false sends 1.
        m.is_kick_out = isCan ? 0 : 1;
        return m;
    }

    /** 64: user uid becomes (1) or stops being (0) an admin. */
    public static CustomMsg setAdmin(String uid, boolean isSet) {
        CustomSetAdminMsg m = msg(new CustomSetAdminMsg(), 64, uid);
        m.is_admin = isSet ? 1 : 0;
        return m;
    }

    /** 66: an emoji (url) shown on my seat. */
    public static CustomMsg sendEmoj(String url) {
        CustomEmojMsg m = msg(new CustomEmojMsg(), 66, null);
        m.setText(url);
        return m;
    }

    /**
     * 1: a gift to toUser. Arguments in the order LiveSendGiftNewView passes them: chat text, svga,
     * gift name, count, gift id, gift image, the receiver's new ticket total, the owner's share.
     */
    public static CustomMsg sendGifs(UserModel toUser, String text, String svga, String giftName, String count,
                                     int giftId, String img, String totalTicket, int roomDivide) {
        CustomSendGiftMsg m = msg(new CustomSendGiftMsg(), 1, null);
        // The receiver goes into the user slot, and its user id is also copied to to_user_id.
        m.setUser(toUser);
        m.setText(text);
        m.svga = svga;
        m.gift_name = giftName;
        m.gift_num = count;
        m.to_user_id = toUser.getUser_id();
        m.total_ticket = totalTicket;
        m.room_divide_info = roomDivide;
        return m;
    }

    /** 0: a chat line, with my noble state; the privilege ids travel joined with ",". */
    public static CustomMsg sendMsg(String text, String isNoble, String nobleImg, List<String> privilegeId) {
        CustomSendMsg m = msg(new CustomSendMsg(), 0, null);
        m.setText(text);
        m.is_noble = isNoble;
        m.noble_img = nobleImg;
        // TextUtils.join turns ["3","7"] into "3,7" and an empty list into an empty string;
        // privilegeId itself must not be null.
        m.privilege_id = TextUtils.join(",", privilegeId);
        return m;
    }

    /** 92: clear the ticket totals of the comma-separated user ids. */
    public static CustomMsg clearRankMsg(String uid) {
        CustomClearRankMsg m = msg(new CustomClearRankMsg(), 92, null);
        // uid is passed on unchanged; it is not split or checked here.
        m.to_user_id = uid;
        return m;
    }

    /** 5: I joined the room; 6: I left it. */
    public static CustomMsg joinRoom(boolean join) {
        return msg(new CustomJoinRoomMsg(), join ? 5 : 6, null);
    }

    /** 41: local system notice line. */
    public static CustomMsg sysMsg(String text) {
        // Built as a CustomSysMsg like type 42; only the type number differs between the two
        // notices.
        CustomMsg m = msg(new CustomSysMsg(), 41, null);
        m.setText(text);
        return m;
    }

    /** 42: local room notice line. */
    public static CustomMsg roomMsg(String text) {
        CustomMsg m = msg(new CustomSysMsg(), 42, null);
        m.setText(text);
        return m;
    }
}
