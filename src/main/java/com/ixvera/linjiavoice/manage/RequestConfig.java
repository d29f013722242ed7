/*
 * One shared RequestConfig, replaced whole whenever a config arrives. Readers should call
 * getConfigObj each time rather than keep an older object.
 */
package com.ixvera.linjiavoice.manage;

/**
 * Settings of the config reply that the IM side needs: the global group everyone logged in is in.
 * JsonDataManage hands the reply's data object on with setConfigObj (fastjson fills group_id).
 */
public class RequestConfig {

    private static RequestConfig configObj = new RequestConfig();

    /**
     * Empty until a config that carries group_id arrives.
     */
    private String group_id = "";

    public static RequestConfig getConfigObj() {
        return configObj;
    }

    public static void setConfigObj(RequestConfig config) {
        configObj = config;
    }

    public String getGroupId() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
