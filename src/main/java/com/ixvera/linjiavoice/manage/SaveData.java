/*
 * Singleton for the signed-in user. init reads the stored JSON into memory, refreshUserConfig
 * writes a new user through to preferences, and loginOut clears both. init must run before
 * refreshUserConfig, loginOut or updateLevel, since they write through sp.
 */
package com.ixvera.linjiavoice.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.modle.UserModel;

/**
 * The signed-in user, kept across starts in the "user" preferences: id, token, IM sig and profile
 * all come from the stored UserModel. Empty id and no user while logged out.
 */
public class SaveData {
    private static final SaveData instance = new SaveData();
    private static SharedPreferences sp;

    public boolean isLogin;
    private UserModel userInfo;

    public static void init(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String json = sp.getString("user_info", null);
        instance.userInfo = json == null ? null : JSON.parseObject(json, UserModel.class);
        // Logged in exactly when a stored user was found.
        instance.isLogin = instance.userInfo != null;
    }

    public static SaveData getInstance() { return instance; }

    /** Stores user as the signed-in user (sign-in, or a changed profile). */
    public static void refreshUserConfig(UserModel user) {
        instance.userInfo = user;
        instance.isLogin = true;
        sp.edit().putString("user_info", JSON.toJSONString(user)).apply();
    }

    /** Forgets the signed-in user. */
    public void loginOut() {
        userInfo = null;
        isLogin = false;
        sp.edit().remove("user_info").apply();
    }

    public UserModel getUserInfo() { return userInfo; }

    /**
     * These getters return "" rather than null while nobody is signed in; for example, getToken()
     * after loginOut gives "".
     */
    public String getId() { return userInfo == null ? "" : userInfo.getId(); }

    public String getToken() { return userInfo == null ? "" : userInfo.getToken(); }

    public String getUserSig() { return userInfo == null ? "" : userInfo.getUser_sig(); }

    public String getUser_auth_status() { return userInfo == null ? "" : userInfo.getUser_auth_status(); }

    /**
     * Requires a signed-in user. It changes the level in memory, then saves the whole user again
     * through refreshUserConfig.
     */
    public void updateLevel(String level) {
        userInfo.setLevel(level);
        refreshUserConfig(userInfo);
    }
}
