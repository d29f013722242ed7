/*
 * Polls its queue every 500 ms on the view's own message queue while running. Each poll shows at
 * most one message, and only after the previous one has been hidden. startSvgaHandel must be
 * called to begin. stopSvgaHandel drops everything queued and cancels the pending poll and hide.
 */
package com.ixvera.linjiavoice.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvera.linjiavoice.modle.CustomSendGiftMsg;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;

import java.util.LinkedList;

/**
 * Room effect player: queued messages are shown one at a time for 3 s, in arrival order. The
 * animation files are not rendered; the view shows the text that goes with each one, and an
 * entry without text is skipped. Subclasses choose the text.
 */
public class VoiceRoomSvgaView extends AppCompatTextView implements Runnable {
    private final LinkedList<CustomMsg> queue = new LinkedList<>();
    private boolean running;
    /**
     * Posted 3 s after a message is shown; the next poll then finds the view gone and takes the
     * next message.
     */
    private final Runnable hide = () -> setVisibility(GONE);

    public VoiceRoomSvgaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void startSvgaHandel() {
        running = true;
        // Removes any pending poll first, so a repeated start does not run two poll chains.
        removeCallbacks(this);
        postDelayed(this, 500);
    }

    public void stopSvgaHandel() {
        running = false;
        removeCallbacks(this);
        removeCallbacks(hide);
        queue.clear();
    }

    public void addSvgaGiftMsg(CustomSendGiftMsg msg) {
        queue.add(msg);
    }

    public void addMsg(CustomMsg msg) {
        queue.add(msg);
    }

    protected CharSequence textOf(CustomMsg msg) {
        return msg.getText();
    }

    @Override
    public void run() {
        if (!running) return;
        if (getVisibility() != VISIBLE && !queue.isEmpty()) {
            // An entry with empty text is dropped here, and the next entry waits for the following
            // poll, 500 ms later.
            CharSequence text = textOf(queue.poll());
            if (!TextUtils.isEmpty(text)) {
                setText(text);
                setVisibility(VISIBLE);
                postDelayed(hide, 3000);
            }
        }
        // Rescheduled on every pass, so polling goes on until running is false.
        postDelayed(this, 500);
    }
}
