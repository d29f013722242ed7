/*
 * Reply to sending a gift, parsed whole by objectFromData. coin is the new balance as text, and
 * send holds the changed level and ticket total.
 */
package com.ixvera.linjiavoice.json.live;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.json.JsonRequestBase;

/** Answer to sending a gift: my new balance and what the send changed. */
public class LiveSendGiftBackBean extends JsonRequestBase {
    public String coin;
    /**
     * Null when the reply has no send object, so check it before reading the level or tickets.
     */
    public SendBean send;

    public static LiveSendGiftBackBean objectFromData(String json) { return JSON.parseObject(json, LiveSendGiftBackBean.class); }

    public String getCoin() { return coin; }
    public SendBean getSend() { return send; }

    public static class SendBean {
        /** My level after the send. */
        public String from_level;
        /** The receiver's ticket total after the send. */
        public String total_ticket;

        public String getFrom_level() { return from_level; }
        public String getTotal_ticket() { return total_ticket; }
    }
}
