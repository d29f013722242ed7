/*
 * Gifts-for-sale reply. objectFromData parses the whole envelope with fastjson, and getData
 * returns its list of DataBean entries. The list has no default, so it is null when the reply
 * omits it.
 */
package com.ixvera.linjiavoice.json.live;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.json.JsonRequestBase;

import java.util.List;

/** Gifts for sale: {code, msg, list}. */
public class LiveGetGift extends JsonRequestBase {
    public List<DataBean> list;

    public static LiveGetGift objectFromData(String json) { return JSON.parseObject(json, LiveGetGift.class); }

    /**
     * Reads the list field despite its name; this class has no data field.
     */
    public List<DataBean> getData() { return list; }

    /**
     * One gift for sale. The price in coin and most flags are text, while id and room_divide_info
     * are numbers, so compare each in its own form.
     */
    public static class DataBean {
        public int id;
        public String name;
        public String img;
        public String svga;
        public String coin;
        public String addtime;
        public String orderno;
        public String type;
        public String is_select;
        public String label_name;
        public String label_img;
        /** The owner's share of one such gift. */
        public int room_divide_info;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getImg() { return img; }
        public String getSvga() { return svga; }
        public String getCoin() { return coin; }
        public String getAddtime() { return addtime; }
        public String getOrderno() { return orderno; }
        public String getType() { return type; }
        public String getIs_select() { return is_select; }
        public String getLabel_name() { return label_name; }
        public String getLabel_img() { return label_img; }
        public int getRoom_divide_info() { return room_divide_info; }
    }
}
