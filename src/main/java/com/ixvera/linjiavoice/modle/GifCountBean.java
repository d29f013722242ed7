/*
 * Holds the gift count choices parsed from a server answer with fastjson; each entry carries an
 * id, a display name and a sum.
 */
package com.ixvera.linjiavoice.modle;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.ArrayList;
import java.util.List;

/** The gift count choices ("10 个" ...). */
public class GifCountBean extends JsonRequestBase {
    public List<DataBean> data = new ArrayList<>();

    /**
     * fastjson fills fields by name, so data stays the empty list from its initializer when the
     * JSON has no data key.
     */
    public static GifCountBean get(String json) { return JSON.parseObject(json, GifCountBean.class); }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        public String id;
        public String name;
        /**
         * The sum is kept as text and must be parsed before any arithmetic.
         */
        public String sum;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSum() { return sum; }
    }
}
