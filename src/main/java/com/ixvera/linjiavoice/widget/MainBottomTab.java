/*
 * Ties three tab labels to a ViewPager. A click jumps to its page without animation, and page
 * changes from any source recolour the labels through select. setUp must run before setShowMessage
 * or any message event, since both read vp. Showing the message page is the only thing that clears
 * the unread dot, and only a new C2C message while another page shows sets it.
 */
package com.ixvera.linjiavoice.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.event.EImOnNewMessages;
import com.ixvera.linjiavoice.modle.custommsg.TIMMsgModel;
import com.tencent.imsdk.TIMConversationType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen's bottom tabs for pages 0 home, 1 message and 2 mine. While registered, a new
 * one-to-one message marks the message tab with a dot until that page is shown.
 */
public class MainBottomTab extends LinearLayout {

    private static final int MESSAGE = 1;
    private final TextView[] tabs = new TextView[3];
    private final View dot;
    private ViewPager vp;

    public MainBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.main_bottom_tab, this);
        tabs[0] = findViewById(R.id.tab_home);
        tabs[1] = findViewById(R.id.tab_message);
        tabs[2] = findViewById(R.id.tab_mine);
        dot = findViewById(R.id.tab_message_dot);
    }

    public void setUp(ViewPager viewPager) {
        vp = viewPager;
        for (int i = 0; i < tabs.length; i++) {
            int page = i;
            // A lambda may only capture effectively final locals, so each tab gets its own copy of
            // the index.
            tabs[i].setOnClickListener(v -> vp.setCurrentItem(page, false));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // onPageSelected does not fire for the page already showing, so this call colours the
        // starting tab.
        select(vp.getCurrentItem());
    }

    private void select(int page) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == page ? Color.parseColor("#948FFF") : Color.parseColor("#999999"));
        }
        // A click, a swipe or setShowMessage all clear the dot here, because each one ends in
        // select.
        if (page == MESSAGE) {
            dot.setVisibility(GONE);
        }
    }

    /**
     * Shows the message page.
     */
    public void setShowMessage() {
        vp.setCurrentItem(MESSAGE, false);
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(EImOnNewMessages event) {
        // Group and other conversation types, and any message that arrives while the message page
        // shows, leave the dot as it is.
        if (event.msg instanceof TIMMsgModel && vp.getCurrentItem() != MESSAGE
                && ((TIMMsgModel) event.msg).getMsg().getConversation().getType() == TIMConversationType.C2C) {
            dot.setVisibility(VISIBLE);
        }
    }
}
