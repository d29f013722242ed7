/*
 * Each seat view subscribes to the event bus only while attached and filters the shared emoji
 * events by the user id bound to it. A matching event loads the image, shows it and restarts a
 * single hide timer. A second emoji within three seconds therefore extends the display instead of
 * being cut short by the first timer.
 */
package com.ixvera.linjiavoice.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvera.linjiavoice.ui.live.LiveRoomCenterView;
import com.ixvera.linjiavoice.utils.BGViewUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A seat's emoji: while on screen, an emoji sent by the seated user (LiveRoomCenterView.EMOJ with
 * that user's id) shows over the seat for three seconds.
 */
public class LiveEmojView extends AppCompatImageView {

    private String userId = "0";
    private final Runnable hide = () -> setVisibility(GONE);

    public LiveEmojView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * The seated user's id, "0" for an empty seat; a change of user hides the emoji shown.
     */
    public void bind(String userId) {
        // Only a real change of user clears the emoji, so binding the same user again on a list
        // refresh keeps the shown emoji up.
        if (!userId.equals(this.userId)) {
            removeCallbacks(hide);
            setVisibility(GONE);
        }
        this.userId = userId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmoj(LiveRoomCenterView.EMOJ emoj) {
        // An empty seat ignores every emoji, even one whose event carries the id "0".
        if ("0".equals(userId) || !userId.equals(emoj.getId())) {
            return;
        }
        BGViewUtil.loadImg(emoj.getUrl(), this);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
