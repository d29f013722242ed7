/*
 * Lets room views and dialogs ask for actions without holding the room itself. They call these
 * methods, and the implementer carries out the mic, seat, moderation, messaging and gift work.
 * Seats are named either by index or by wheat id, and the overloads take whichever the caller has.
 */
package com.ixvera.linjiavoice.inter;

import com.ixvera.linjiavoice.modle.MicManBean;
import com.ixvera.linjiavoice.modle.UserModel;

/** What the voice-room views and dialogs ask the room (LiveRoomActivity) to do. */
public interface RoomCallBack {
    void onRoomCallbackMuteMe(boolean mute);

    void onRoomCallbackSetVoiceRever(int voiceRever);

    void onRoomCallbackEnableInEarMonitoring(boolean enable);

    void onRoomCallbackSetVolume(int volume);

    /** Take (up) or leave seat wheatIndex (index into wheat_type). */
    void onRoomCallbackUpMic(boolean up, int wheatIndex);

    /**
     * Applies for a seat named by wheat id; the next overload takes a seat index instead.
     */
    void onRoomCallbackApplyMic(String wheatId);

    void onRoomCallbackApplyMic(int wheatIndex);

    void onRoomCallbackCancelApply();

    void onRoomCallbackSetWheatStatus(int wheatIndex, String status);

    /**
     * Three overloads move another user on or off a seat: one takes a list entry, one a wheat id
     * with a user, and one just a user.
     */
    void onRoomCallbackManagerOtherMic(boolean up, MicManBean.ListBean bean, String giftEarnings);

    void onRoomCallbackManagerOtherMic(boolean up, String wheatId, UserModel user, String giftEarnings);

    void onRoomCallbackManagerOtherMic(boolean up, UserModel user);

    void onRoomCallbackKickOut(String uid);

    void onRoomCallbackCanSendMessage(boolean isCan, String uid);

    void onRoomCallbackSetAdmin(boolean isSet, String uid);

    void onRoomCallbackSendEmoj(String url, String msg);

    /** Arguments as LiveRoomEvent.sendGifs takes them. */
    void onRoomCallbackSendGif(UserModel toUser, String text, String svga, String giftName, String count, int giftId,
                               String giftImg, String totalTicket, int roomDivide);

    void onRoomCallbackSendMsg(String msg);

    void onRoomCallbackClearTicket(String uid);

    void onRoomCallbackOpenRankList(String uid, String nickname);

    void onRoomCallbackToHomePage(String uid);

    void onRoomCallbackSendGift(String uid);
}
