/*
 * Builds its two children in code: the message icon filling the view and a red dot pinned to the
 * top end corner, hidden at first. While the view is registered on the default EventBus, every
 * new-message event shows the dot on the main thread, and nothing here hides it again. register
 * and unRegister must be called in pairs, since EventBus rejects registering the same object
 * twice.
 */
package com.ixvera.linjiavoice.ui.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.event.EImOnNewMessages;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message entry of the room: an icon with a red dot once a private message arrives between
 * register and unRegister.
 */
public class LiveRoomMsgView extends FrameLayout {
    private final View dot;

    public LiveRoomMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.vlive_msg);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dot = new View(context);
        dot.setBackgroundResource(R.drawable.vlive_red_dot);
        dot.setVisibility(GONE);
        // Example: on a screen with density 3.0 the dot is 24 px square; the cast drops any
        // fraction.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        // Added after the icon, so it is drawn on top of it.
        addView(dot, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(EImOnNewMessages event) {
        dot.setVisibility(VISIBLE);
    }
}
