/*
 * Builds call-signalling and chat messages and sends them through the IM SDK, and adds or removes
 * one user on the blacklist. Each send method fills a custom payload object and serializes it to
 * JSON bytes with fastjson. It wraps those bytes in a single custom element of a new message,
 * looks up the conversation for the target, and hands the message over with the caller's callback.
 * All send methods except sendIM use a one-to-one conversation keyed by the peer's IM identifier.
 * sendIM targets a group conversation and supplies its own logging callback. The class keeps no
 * state, so its calls need no particular order.
 */
package com.ixvera.linjiavoice.utils.im;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVideoCall;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVideoCallEnd;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVideoCallReply;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVoiceCall;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVoiceCallEnd;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsgVoiceCallReply;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; no instance state is read or written.
 */
public class IMHelp {
    //拉黑
    public static void addBlackUser(String addBlackUserId, @NonNull TIMValueCallBack<List<TIMFriendResult>> callBack) {

        // The SDK's blacklist call takes a list, so the single id is wrapped in a one-element
        // list, and the per-id results arrive through the callback.
        List<String> list = new ArrayList<>();
        list.add(addBlackUserId);
        TIMFriendshipManager.getInstance().addBlackList(list, callBack);
    }


    //取消拉黑
    public static void deleteBlackUser(String addBlackUserId, @NonNull TIMValueCallBack<List<TIMFriendResult>> callBack) {

        // Uses the same one-element wrapping as addBlackUser, passed to the removal call.
        List<String> list = new ArrayList<>();
        list.add(addBlackUserId);

        TIMFriendshipManager.getInstance().deleteBlackList(list, callBack);

    }

    //发送视频消息
    public static void sendVideoCallMsg(String channel, String im_identifier, int type, TIMValueCallBack<TIMMessage> callBack) {
        CustomMsgVideoCall customMsgVideoCall = new CustomMsgVideoCall();
        customMsgVideoCall.setChannel(channel);
        customMsgVideoCall.setCall_type(type);
        // The call type picks the payload's type code: a type of 0 sets 12, and any other value,
        // such as 1 or -1, sets 32. Call_type keeps the raw value in both cases.
        if (type == 0) {
            customMsgVideoCall.setType(12);
        } else {
            customMsgVideoCall.setType(32);

        }
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        // fastjson turns the payload's properties into JSON bytes, and those bytes are the whole
        // content of the custom element the receiver reads.
        timCustomElem.setData(JSON.toJSONBytes(customMsgVideoCall));
        timMessage.addElement(timCustomElem);

        // C2C selects a one-to-one conversation with the user whose IM identifier is given, and
        // the outcome of the send is reported only through the callback.
        TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);
        imConversation.sendMessage(timMessage, callBack);
    }

    //发送语音消息
    public static void sendVoiceCallMsg(String channel, String im_identifier, int type, TIMValueCallBack<TIMMessage> callBack) {
        CustomMsgVoiceCall customMsgVoiceCall = new CustomMsgVoiceCall();
        customMsgVoiceCall.setChannel(channel);
        // Unlike the video variant, no type code is set here, so the payload keeps whatever type
        // the object starts with.
        customMsgVoiceCall.setCall_type(type);

        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData(JSON.toJSONBytes(customMsgVoiceCall));
        timMessage.addElement(timCustomElem);
        TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);
        imConversation.sendMessage(timMessage, callBack);
    }


    //挂断视频
    public static void sendHandUpVideo(String im_identifier, TIMValueCallBack<TIMMessage> callBack) {
        CustomMsgVideoCallEnd customMsgHandUpEnd = new CustomMsgVideoCallEnd();
        // The hang-up payload carries only this type code and no channel.
        customMsgHandUpEnd.setType(15);

        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData(JSON.toJSONBytes(customMsgHandUpEnd));
        timMessage.addElement(timCustomElem);
        TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);
        imConversation.sendMessage(timMessage, callBack);
    }

    //回复视频或语音接通通知
    public static void sendReplyVideoCallMsg(String channel, String reply_type, int isVideo, String im_identifier, TIMValueCallBack<TIMMessage> callBack) {
        // An isVideo of 0 sends the video reply payload, and any other value sends the voice reply
        // payload. Both branches carry the same channel and reply_type and go to the same
        // one-to-one conversation.
        if (isVideo == 0) {
            CustomMsgVideoCallReply customMsgVideoCallReply = new CustomMsgVideoCallReply();
            customMsgVideoCallReply.setChannel(channel);
            customMsgVideoCallReply.setReply_type(reply_type);

            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem timCustomElem = new TIMCustomElem();
            timCustomElem.setData(JSON.toJSONBytes(customMsgVideoCallReply));
            timMessage.addElement(timCustomElem);
            TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);

            imConversation.sendMessage(timMessage, callBack);
        } else {
            CustomMsgVoiceCallReply customMsgVoiceCallReply = new CustomMsgVoiceCallReply();
            customMsgVoiceCallReply.setChannel(channel);
            customMsgVoiceCallReply.setReply_type(reply_type);
            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem timCustomElem = new TIMCustomElem();
            timCustomElem.setData(JSON.toJSONBytes(customMsgVoiceCallReply));
            timMessage.addElement(timCustomElem);

            TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);

            imConversation.sendMessage(timMessage, callBack);
        }
    }

    //语音回复接通通知
    public static void sendReplyVoiceCallMsg(String channel, String reply_type, String im_identifier, TIMValueCallBack<TIMMessage> callBack) {
        // Produces the same message as the non-zero branch of sendReplyVideoCallMsg.
        CustomMsgVoiceCallReply customMsgVoiceCallReply = new CustomMsgVoiceCallReply();
        customMsgVoiceCallReply.setChannel(channel);
        customMsgVoiceCallReply.setReply_type(reply_type);
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData(JSON.toJSONBytes(customMsgVoiceCallReply));
        timMessage.addElement(timCustomElem);

        TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);

        imConversation.sendMessage(timMessage, callBack);
    }

    //结束视频
    public static void sendEndVideoCallMsg(String im_identifier, TIMValueCallBack<TIMMessage> callBack) {
        // Unlike sendHandUpVideo, no type code is set, so the end payload is sent with its default
        // fields.
        CustomMsgVideoCallEnd customMsgVideoCallEnd = new CustomMsgVideoCallEnd();
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData(JSON.toJSONBytes(customMsgVideoCallEnd));
        timMessage.addElement(timCustomElem);
        TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);
        imConversation.sendMessage(timMessage, callBack);
    }


    //结束语音
    public static void sendEndVoiceCallMsg(String im_identifier, TIMValueCallBack<TIMMessage> callBack) {
        // Voice counterpart of sendEndVideoCallMsg, sent with the payload's default fields.
        CustomMsgVoiceCallEnd customMsgVoiceCallEnd = new CustomMsgVoiceCallEnd();
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setData(JSON.toJSONBytes(customMsgVoiceCallEnd));
        timMessage.addElement(timCustomElem);
        TIMConversation imConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, im_identifier);
        imConversation.sendMessage(timMessage, callBack);
    }

    /**
     * Serializes any object to JSON and posts it to the group identified by peer. The caller gets
     * no result; success and failure are only logged.
     */
    public static void sendIM(Object result, String peer) {
        final TIMConversation timConversation;
        String json = JSON.toJSONString(result);
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem timCustomElem = new TIMCustomElem();
        // getBytes uses the platform default charset, which on Android is UTF-8.
        timCustomElem.setData(json.getBytes());
        // A non-zero result from addElement means the element was not attached, so the method
        // returns without sending anything.
        if (timMessage.addElement(timCustomElem) != 0) {
            return;
        }
        // The Group type means peer is a group id here, not a user identifier as in the other send
        // methods.
        timConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, peer);
        timConversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                // Only the error code is logged; the error text in s is dropped.
                Log.i("聊天发送", "onError: " + i);

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // On success the JSON and the conversation's peer are logged. timConversation is
                // final so the anonymous callback can read it.
                Log.i("聊天发送", json + "  peer:" + timConversation.getPeer());
            }
        });
    }

}
