/*
 * Wraps a received TIM message, records its conversation peer and parses its first custom element
 * into a CustomMsg subclass. The subclass is chosen by the payload's integer type: the room map of
 * LiveRoomEvent is tried first, then OTHER_TYPES. An unknown type falls back to a plain CustomMsg.
 * A message that is not parsed, or that has no custom element, gets a placeholder of type -1 so
 * that getCustomMsgType always has an object to read.
 */
package com.ixvera.linjiavoice.modle.custommsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvera.linjiavoice.modle.CustomBecomeBestFriendMsg;
import com.ixvera.linjiavoice.modle.CustomBecomeNobleMsg;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A received TIM message with its first custom element parsed into the CustomMsg class its "type"
 * names: room types through LiveRoomEvent.mapCustomVoiceLiveMsgClass, global and call types below,
 * anything else as a plain CustomMsg. A message with no custom element has type -1.
 */
public class TIMMsgModel extends MsgModel {

    /**
     * Used only after the room map misses, so a code present in both maps resolves to the room
     * class.
     */
    private static final Map<Integer, Class<? extends CustomMsg>> OTHER_TYPES = new HashMap<>();

    static {
        OTHER_TYPES.put(777, CustomMsgAllGift.class);
        OTHER_TYPES.put(90, CustomMsgZaDan.class);
        OTHER_TYPES.put(999, CustomBecomeNobleMsg.class);
        OTHER_TYPES.put(888, CustomBecomeBestFriendMsg.class);
        OTHER_TYPES.put(12, CustomMsgVideoCall.class);
        OTHER_TYPES.put(32, CustomMsgVoiceCall.class);
        OTHER_TYPES.put(13, CustomMsgVideoCallReply.class);
        OTHER_TYPES.put(33, CustomMsgVoiceCallReply.class);
        OTHER_TYPES.put(14, CustomMsgVideoCallEnd.class);
        // 14 and 15 share one class, so a receiver tells the two apart by getType, not by class.
        OTHER_TYPES.put(15, CustomMsgVideoCallEnd.class);
        OTHER_TYPES.put(34, CustomMsgVoiceCallEnd.class);
    }

    /**
     * Keeps the raw message so callers can still reach elements that were not parsed.
     */
    private TIMMessage msg;

    public TIMMessage getMsg() { return msg; }

    /** parseCustom false keeps only the conversation (type -1). */
    public static TIMMsgModel getInstance(TIMMessage msg, boolean parseCustom) {
        TIMMsgModel m = new TIMMsgModel();
        m.msg = msg;
        m.conversationPeer = msg.getConversation().getPeer();
        // The loop stops as soon as a payload is parsed, so any later custom element is ignored.
        for (int i = 0; parseCustom && m.customMsg == null && i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem.getType() == TIMElemType.Custom) {
                // The custom data is decoded as UTF-8 before it is parsed as JSON.
                m.customMsg = parse(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
            }
        }
        // Reached when parseCustom is false or when no element was custom; the placeholder keeps
        // getCustomMsgType free of null checks.
        if (m.customMsg == null) {
            m.customMsg = new CustomMsg();
            m.customMsg.setType(-1);
        }
        return m;
    }

    /** Parses one custom payload into the class its type names. */
    public static CustomMsg parse(String json) {
        JSONObject o = JSON.parseObject(json);
        // getIntValue gives 0 when the key is missing, and 0 then goes through both lookups like
        // any other code.
        int type = o.getIntValue("type");
        Class<? extends CustomMsg> cls = LiveRoomEvent.mapCustomVoiceLiveMsgClass.get(type);
        if (cls == null) {
            cls = OTHER_TYPES.get(type);
        }
        // toJavaObject builds the chosen class, whose constructors first set the local sender and
        // their own default code; the JSON values then overwrite them.
        return o.toJavaObject(cls == null ? CustomMsg.class : cls);
    }
}
