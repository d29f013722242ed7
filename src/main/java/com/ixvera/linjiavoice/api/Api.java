/*
 * Wraps every back-end endpoint as a static method that turns its arguments into form fields for
 * one private post helper. post fills an HttpParams with the stored session uid and token, puts
 * the caller's key/value pairs on top, and sends an asynchronous OkGo POST to the configured
 * server plus "/api/" plus the endpoint name. The raw reply body reaches the caller's
 * StringCallback; nothing here parses it, which ApiUtils.getJsonObj2 can do. None of the methods
 * return a value, and getLiveUsers is the only one that attaches a request tag.
 */
package com.ixvera.linjiavoice.api;

import android.text.TextUtils;

import com.ixvera.linjiavoice.CuckooApplication;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.manage.SaveData;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The back end's calls. Each one posts its fields to server_url + "/api/" + its name through the
 * OkGo (so the common params of CuckooApplication go along), with the logged-in user's
 * uid and token added when the caller does not pass them.
 */
public class Api {

    /** Base address of the back end, from the server_url setting. */
    public static String getServerUrl() {
        // Read from resources on every call, so CuckooApplication must already exist. A trailing
        // slash in the setting would yield a double slash before api.
        return CuckooApplication.getInstances().getString(R.string.server_url);
    }

    /**
     * fields alternate key and value: ("voice_id", "12", "page", 2) becomes voice_id=12 and
     * page=2. The count must be even, since the loop reads fields[i + 1], and every key must be a
     * String to pass the cast. tag goes to OkGo so requests can later be cancelled by it; null
     * leaves them untagged.
     */
    private static void post(String name, Object tag, StringCallback callback, Object... fields) {
        HttpParams params = new HttpParams();
        SaveData saveData = SaveData.getInstance();
        // The session pair goes in first so that a uid or token in fields, put later under the
        // same key, takes its place; methods that take uid and token as arguments depend on this
        // order.
        params.put("uid", saveData.getId());
        params.put("token", saveData.getToken());
        for (int i = 0; i < fields.length; i += 2) {
            // A null value is sent as an empty string rather than dropped. Anything else goes
            // through String.valueOf, so the int page 3 travels as "3", and callers turn booleans
            // into 1 or 0 before they reach here.
            params.put((String) fields[i], fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
        }
        // execute queues the request and returns at once. With no callback, a do-nothing
        // StringCallback stands in, so calls made without one still go out.
        OkGo.post(getServerUrl() + "/api/" + name).tag(tag).params(params)
                .execute(callback != null ? callback : new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    // ---- config ----
    public static void getConfig(StringCallback callback) {
        // Sends only the session uid and token, as do isAuth, getHallTypes, doGetReportList,
        // getGameList and getGifCountList.
        post("getConfig", null, callback);
    }

    // ---- account ----
    public static void sendCodeByRegister(String mobile, StringCallback callback) {
        // The mobile number is sent as given; this class does no format check.
        post("sendCodeByRegister", null, callback, "mobile", mobile);
    }

    public static void userLogin(String mobile, String code, String inviteCode, String agent, String uuid, StringCallback callback) {
        // Every login variant sends invite_code, agent and uuid; a null inviteCode or agent goes
        // out as an empty string rather than being left out.
        post("userLogin", null, callback, "mobile", mobile, "code", code, "invite_code", inviteCode, "agent", agent, "uuid", uuid);
    }

    public static void userPwdLogin(String mobile, String pwd, String inviteCode, String agent, String uuid, StringCallback callback) {
        // The same fields as userLogin, with pwd in place of code.
        post("userPwdLogin", null, callback, "mobile", mobile, "pwd", pwd, "invite_code", inviteCode, "agent", agent, "uuid", uuid);
    }

    public static void doPlatAuthLogin(String platId, String inviteCode, String agent, String uuid, StringCallback callback) {
        // Identifies the account by plat_id alone, plus the same invite_code, agent and uuid as
        // the other logins.
        post("doPlatAuthLogin", null, callback, "plat_id", platId, "invite_code", inviteCode, "agent", agent, "uuid", uuid);
    }

    public static void doRegeistForPwd(String mobile, String code, String pwd, String inviteCode, String agent, String uuid, StringCallback callback) {
        // Sends the code and the new password together in one request.
        post("doRegeistForPwd", null, callback, "mobile", mobile, "code", code, "pwd", pwd, "invite_code", inviteCode, "agent", agent, "uuid", uuid);
    }

    public static void updatePassword(String mobile, String code, String pwd, StringCallback callback) {
        post("updatePassword", null, callback, "mobile", mobile, "code", code, "pwd", pwd);
    }

    public static void updateMoneyPassword(String mobile, String code, String pwd, StringCallback callback) {
        // Sends the same fields as updatePassword and differs only in endpoint name.
        post("updateMoneyPassword", null, callback, "mobile", mobile, "code", code, "pwd", pwd);
    }

    public static void isAuth(StringCallback callback) {
        post("isAuth", null, callback);
    }

    public static void checkAuthStatus(String uid, StringCallback callback) {
        // The uid argument replaces the session uid for this request while the session token
        // stays.
        post("checkAuthStatus", null, callback, "uid", uid);
    }

    public static void sendAuthInfo(String name, String idNumber, String phone, String img1, String img2, String img3, StringCallback callback) {
        // The three images travel as plain string fields, not file parts.
        post("sendAuthInfo", null, callback, "name", name, "id_number", idNumber, "phone", phone, "img1", img1, "img2", img2, "img3", img3);
    }

    public static void doRefreshCity(String uid, String city, StringCallback callback) {
        // Passing uid explicitly replaces the session uid for this request; the later calls that
        // take uid and token work the same way.
        post("doRefreshCity", null, callback, "uid", uid, "city", city);
    }

    public static void perfectRegisterInfo(String uid, String token, String nickname, int sex, StringCallback callback) {
        // sex is an int and travels as decimal text, so 1 becomes "1"; the nickname goes under
        // user_nickname.
        post("perfectRegisterInfo", null, callback, "uid", uid, "token", token, "user_nickname", nickname, "sex", sex);
    }

    public static void userOnlineHeart(String uid, String token, StringCallback callback) {
        post("userOnlineHeart", null, callback, "uid", uid, "token", token);
    }

    // ---- home ----
    public static void getRollImage(String uid, String token, String type, StringCallback callback) {
        post("getRollImage", null, callback, "uid", uid, "token", token, "type", type);
    }

    public static void getHallTypes(StringCallback callback) {
        post("getHallTypes", null, callback);
    }

    public static void getMakeFriendVoiceList(int page, StringCallback callback) {
        post("getMakeFriendVoiceList", null, callback, "page", page);
    }

    public static void getFollowVoiceList(int page, StringCallback callback) {
        post("getFollowVoiceList", null, callback, "page", page);
    }

    public static void getHallVoiceList(String typeId, int page, StringCallback callback) {
        // The hall is chosen by typeId, sent as the caller's string, with page sent as decimal
        // text.
        post("getHallVoiceList", null, callback, "type_id", typeId, "page", page);
    }

    // ---- profile ----
    public static void getUserHomePageInfo(String toUid, String uid, String token, StringCallback callback) {
        // The viewed user goes under to_user_id and uid names the viewer; every profile call here
        // names its target under that same key.
        post("getUserHomePageInfo", null, callback, "to_user_id", toUid, "uid", uid, "token", token);
    }

    public static void doLoveTheUser(String toUid, String uid, String token, StringCallback callback) {
        post("doLoveTheUser", null, callback, "to_user_id", toUid, "uid", uid, "token", token);
    }

    public static void followUser(String toUid, StringCallback callback) {
        // Unlike doLoveTheUser, this relies on the session uid and token alone.
        post("followUser", null, callback, "to_user_id", toUid);
    }

    public static void doRequestBlackUser(String uid, String token, String toUid, StringCallback callback) {
        post("doRequestBlackUser", null, callback, "uid", uid, "token", token, "to_user_id", toUid);
    }

    public static void getPrivatePhoto(String uid, String token, String toUid, StringCallback callback) {
        post("getPrivatePhoto", null, callback, "uid", uid, "token", token, "to_user_id", toUid);
    }

    public static void upLoadPictureImg(String uid, String token, String imgs, StringCallback callback) {
        // Takes one ready-made string under img, whereas doSuggest builds its img field by
        // comma-joining a list.
        post("upLoadPictureImg", null, callback, "uid", uid, "token", token, "img", imgs);
    }

    public static void delectUserImage(String uid, String token, String imgId, StringCallback callback) {
        // The photo is identified by imgId, sent under id.
        post("delectUserImage", null, callback, "uid", uid, "token", token, "id", imgId);
    }

    public static void doRequestGetOSSInfo(String uid, String token, StringCallback callback) {
        post("doRequestGetOSSInfo", null, callback, "uid", uid, "token", token);
    }

    public static void doSuggest(String uid, String token, String toUid, String phone, String content, List<String> imgs, StringCallback callback) {
        // The image list is comma-joined: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg", and an empty
        // list becomes an empty string.
        post("doSuggest", null, callback, "uid", uid, "token", token, "to_user_id", toUid, "phone", phone, "content", content, "img", TextUtils.join(",", imgs));
    }

    public static void doGetReportList(StringCallback callback) {
        post("doGetReportList", null, callback);
    }

    public static void getMessageList(int page, String uid, String token, StringCallback callback) {
        post("getMessageList", null, callback, "page", page, "uid", uid, "token", token);
    }

    // ---- room ----
    public static void getLiveRoomInfo(String roomId, String pwd, StringCallback callback) {
        // Room calls name the room under voice_id; a null pwd goes out as an empty string.
        post("getLiveRoomInfo", null, callback, "voice_id", roomId, "pwd", pwd);
    }

    public static void quitRoom(String roomId, StringCallback callback) {
        post("quitRoom", null, callback, "voice_id", roomId);
    }

    public static void upMic(String roomId, String wheatId, StringCallback callback) {
        post("upMic", null, callback, "voice_id", roomId, "wheat_id", wheatId);
    }

    public static void leaveMic(String roomId, String wheatId, String userId, StringCallback callback) {
        // leaveMic, voice_up and agreeMic send the same voice_id, wheat_id and user_id triple, and
        // agreeMic adds agree.
        post("leaveMic", null, callback, "voice_id", roomId, "wheat_id", wheatId, "user_id", userId);
    }

    public static void voice_up(String roomId, String wheatId, String userId, StringCallback callback) {
        post("voice_up", null, callback, "voice_id", roomId, "wheat_id", wheatId, "user_id", userId);
    }

    public static void agreeMic(String roomId, String wheatId, String userId, boolean agree, StringCallback callback) {
        // agree is sent as 1 for true and 0 for false, never as the words true or false.
        post("agreeMic", null, callback, "voice_id", roomId, "wheat_id", wheatId, "user_id", userId, "agree", agree ? 1 : 0);
    }

    public static void cancelApply(String roomId, StringCallback callback) {
        post("cancelApply", null, callback, "voice_id", roomId);
    }

    public static void getManagerList(String roomId, StringCallback callback) {
        post("getManagerList", null, callback, "voice_id", roomId);
    }

    public static void closeMic(String roomId, String userId, StringCallback callback) {
        post("closeMic", null, callback, "voice_id", roomId, "user_id", userId);
    }

    public static void setWheatStatus(String roomId, String wheatId, String status, StringCallback callback) {
        // status is sent as the caller's string, unchanged.
        post("setWheatStatus", null, callback, "voice_id", roomId, "wheat_id", wheatId, "status", status);
    }

    public static void setAdmin(boolean isSet, String roomId, String userId, StringCallback callback) {
        // type is 1 when isSet is true and 0 otherwise; its place first in the list does not
        // matter, since fields are keyed.
        post("setAdmin", null, callback, "type", isSet ? 1 : 0, "voice_id", roomId, "user_id", userId);
    }

    public static void kickOutUser(String roomId, String userId, StringCallback callback) {
        post("kickOutUser", null, callback, "voice_id", roomId, "user_id", userId);
    }

    public static void getLiveUsers(String roomId, Object tag, StringCallback callback) {
        // The only call here that forwards a tag; requests sent with it can be cancelled together
        // through OkGo by that tag.
        post("getLiveUsers", tag, callback, "voice_id", roomId);
    }

    public static void setRoomPass(String roomId, String pass, StringCallback callback) {
        post("setRoomPass", null, callback, "voice_id", roomId, "pwd", pass);
    }

    public static void changeUserToid(String roomId, int userId, StringCallback callback) {
        // userId is an int here, unlike the String user ids of the other room calls, but both
        // reach the server as decimal text.
        post("changeUserToid", null, callback, "voice_id", roomId, "user_id", userId);
    }

    public static void randomEmoj(String url, StringCallback callback) {
        post("randomEmoj", null, callback, "url", url);
    }

    public static void getGameList(StringCallback callback) {
        post("getGameList", null, callback);
    }

    public static void getLiveHeat(String roomId, StringCallback callback) {
        post("getLiveHeat", null, callback, "voice_id", roomId);
    }

    public static void setRoomType(String roomId, String typeId, StringCallback callback) {
        post("setRoomType", null, callback, "voice_id", roomId, "type_id", typeId);
    }

    public static void getUserRoomRank(String roomId, String userId, StringCallback callback) {
        post("getUserRoomRank", null, callback, "voice_id", roomId, "user_id", userId);
    }

    // ---- gifts ----
    public static void getliveGifts(String uid, String token, StringCallback callback) {
        post("getliveGifts", null, callback, "uid", uid, "token", token);
    }

    public static void getGifCountList(StringCallback callback) {
        post("getGifCountList", null, callback);
    }

    public static void sendGift(String uid, String token, String roomId, String giftId, String toUids, String count, StringCallback callback) {
        // toUids and count go as the caller's strings, unchanged.
        post("sendGift", null, callback, "uid", uid, "token", token, "voice_id", roomId, "gift_id", giftId, "to_user_id", toUids, "count", count);
    }

    public static void sendBagGift(String uid, String token, String roomId, String giftId, String toUids, String count, StringCallback callback) {
        // The same fields as sendGift; only the endpoint differs.
        post("sendBagGift", null, callback, "uid", uid, "token", token, "voice_id", roomId, "gift_id", giftId, "to_user_id", toUids, "count", count);
    }

    public static void sendFriendGift(String uid, String token, String roomId, String giftId, String toUid, StringCallback callback) {
        // Takes a single toUid and no count, unlike sendGift and sendBagGift.
        post("sendFriendGift", null, callback, "uid", uid, "token", token, "voice_id", roomId, "gift_id", giftId, "to_user_id", toUid);
    }

    public static void doRequestGetMyGift(String uid, String token, StringCallback callback) {
        post("doRequestGetMyGift", null, callback, "uid", uid, "token", token);
    }

    public static void doRequestGetBestFriend(String uid, String token, StringCallback callback) {
        post("doRequestGetBestFriend", null, callback, "uid", uid, "token", token);
    }

    public static void doRequestSendGiftData(String uid, String token, String roomId, StringCallback callback) {
        post("doRequestSendGiftData", null, callback, "uid", uid, "token", token, "voice_id", roomId);
    }

    public static void doRequestGetWealthPageInfo(String uid, String token, StringCallback callback) {
        post("doRequestGetWealthPageInfo", null, callback, "uid", uid, "token", token);
    }

    public static void doGetGiftEarningsUser(String roomId, StringCallback callback) {
        // Needs only the room; user identity comes from the session pair.
        post("doGetGiftEarningsUser", null, callback, "voice_id", roomId);
    }

    // ---- room settings pages (OtherActivity) ----
    public static void getVoiceRoomDetail(String roomId, StringCallback callback) {
        post("getVoiceRoomDetail", null, callback, "voice_id", roomId);
    }

    public static void saveRoomInfo(String roomId, String title, String avatar, StringCallback callback) {
        // A null title or avatar is sent as an empty string, not left out.
        post("saveRoomInfo", null, callback, "voice_id", roomId, "title", title, "avatar", avatar);
    }

    public static void setRoomNotice(String roomId, String notice, StringCallback callback) {
        // The notice text goes under announcement.
        post("setRoomNotice", null, callback, "voice_id", roomId, "announcement", notice);
    }

    public static void getRoomBackgrounds(String roomId, StringCallback callback) {
        post("getRoomBackgrounds", null, callback, "voice_id", roomId);
    }

    public static void setRoomBackground(String roomId, String bgId, StringCallback callback) {
        // The background is chosen by bgId, sent under bg_id.
        post("setRoomBackground", null, callback, "voice_id", roomId, "bg_id", bgId);
    }

    public static void getRoomAdmins(String roomId, StringCallback callback) {
        post("getRoomAdmins", null, callback, "voice_id", roomId);
    }

    public static void sendRoomToHome(String roomId, String title, StringCallback callback) {
        // The title goes under release_title.
        post("sendRoomToHome", null, callback, "voice_id", roomId, "release_title", title);
    }
}
