/*
 * Shows the fixed emoji names as a four-column grid through RoomListDialog and loads each image
 * from the same address that is later sent. show stores the callback before listing, and onRow
 * relies on it being set.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

/**
 * The room's emoji; a tap sends the emoji's image address and name to the room callback.
 */
public class EmojDialog extends RoomListDialog<String> {
    private static final String[] NAMES = {"微笑", "大笑", "爱心", "鼓掌", "骰子", "猜拳", "生气", "哭泣"};
    private RoomCallBack callBack;

    public EmojDialog(Context context) {
        super(context);
    }

    @Override
    protected int rowRes() {
        return R.layout.item_emoj;
    }

    @Override
    protected int columns() {
        return 4;
    }

    public void show(VoiceRoomData roomData, RoomCallBack callBack) {
        this.callBack = callBack;
        showList("表情", Arrays.asList(NAMES));
    }

    /**
     * Image of an emoji on the server; randomEmoj answers the dice with one of its faces.
     */
    private String url(String name) {
        int i = Arrays.asList(NAMES).indexOf(name);
        // The name's index picks the file: index 4 maps to "dice.gif" and every other index i to
        // "(i + 1).png", so "微笑" at 0 gives "1.png" and "哭泣" at 7 gives "8.png".
        return Api.getServerUrl() + "/emoj/" + (i == 4 ? "dice.gif" : (i + 1) + ".png");
    }

    @Override
    protected void bindRow(BaseViewHolder helper, String item) {
        Glide.with(context).load(url(item)).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.name, item);
    }

    @Override
    protected void onRow(String item) {
        // The text part wraps the name in brackets, for example "[鼓掌]".
        callBack.onRoomCallbackSendEmoj(url(item), "[" + item + "]");
    }
}
