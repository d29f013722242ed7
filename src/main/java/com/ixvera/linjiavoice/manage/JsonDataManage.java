/*
 * init first applies the config kept from the previous start, then asks the server for a fresh
 * one. Each copy is parsed twice, into ConfigModel and into RequestConfig, so both views always
 * come from the same text.
 */
package com.ixvera.linjiavoice.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads the app configuration: the copy kept from the last start at once, then the server's with
 * one request (kept for the next start). ConfigModel serves defaults until either arrives;
 * RequestConfig takes the same data.
 */
public class JsonDataManage {

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String last = sp.getString("config", null);
        // On a first start no copy is stored, and the defaults stay until the server answers.
        if (last != null) {
            ConfigModel.setInitData(JSON.parseObject(last, ConfigModel.class));
            RequestConfig.setConfigObj(JSON.parseObject(last, RequestConfig.class));
        }
        Api.getConfig(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // Only a code of 1 replaces the config and the stored copy; any other reply leaves
                // the last copy in place.
                if (reply.getIntValue("code") == 1) {
                    String data = reply.getString("data");
                    ConfigModel.setInitData(JSON.parseObject(data, ConfigModel.class));
                    RequestConfig.setConfigObj(JSON.parseObject(data, RequestConfig.class));
                    // The raw data text is saved rather than the parsed objects, so the next start
                    // parses it the same way.
                    sp.edit().putString("config", data).apply();
                }
            }
        });
    }
}
