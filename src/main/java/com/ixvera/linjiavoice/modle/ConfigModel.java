/*
 * Server configuration with a default for every field, held in one static instance that
 * setInitData replaces whole. Strings and objects start empty, so code that calls getInitData()
 * before any config arrives gets empty text, an empty level list and empty web addresses rather
 * than null. Numbers start at 0, so the sign-in buttons stay off by default.
 */
package com.ixvera.linjiavoice.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app configuration the server hands out (JsonDataManage loads it). getInitData() is never
 * null: it serves these defaults until the first copy arrives.
 */
public class ConfigModel {
    private static ConfigModel initData = new ConfigModel();

    /** 1 = show QQ / WeChat sign-in. */
    public int open_login_qq;
    public int open_login_wx;
    /** Voice engine app id. */
    public String app_qgorq_key = "";
    public String system_message = "";
    /** Entrance banner art per level (index level - 1). */
    public List<LevelIcon> level_list = new ArrayList<>();
    public AppH5 app_h5 = new AppH5();
    /** Newest app version and its download page (AppUpdateDialog). */
    public int android_version;
    public String android_download_url = "";

    public static ConfigModel getInitData() { return initData; }

    public static void setInitData(ConfigModel config) { initData = config; }

    public int getOpen_login_qq() { return open_login_qq; }
    public int getOpen_login_wx() { return open_login_wx; }
    public String getApp_qgorq_key() { return app_qgorq_key; }
    public String getSystem_message() { return system_message; }
    public List<LevelIcon> getLevel_list() { return level_list; }
    public AppH5 getApp_h5() { return app_h5; }

    /** Addresses of the web pages the app opens. */
    public static class AppH5 {
        public String noble_url = "";
        public String friend_url = "";
        public String dressup_url = "";
        public String mydressup_url = "";
        public String guardian_list = "";
        public String user_withdrawal = "";

        public String getNoble_url() { return noble_url; }
        public String getFriend_url() { return friend_url; }
        public String getDressup_url() { return dressup_url; }
        public String getMydressup_url() { return mydressup_url; }
        public String getGuardian_list() { return guardian_list; }
        public String getUser_withdrawal() { return user_withdrawal; }
    }
}
