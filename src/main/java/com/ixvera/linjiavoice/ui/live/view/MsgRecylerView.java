/*
 * Shows the room's text messages in a vertical list and keeps it scrolled to the newest one unless
 * the user has recently touched it. notifyMsg must be called first: it stores the room data and
 * callback that toBottom and the click handlers use. It either refreshes the existing adapter or
 * builds a new one. Touching the list turns auto-scroll off until 3 s after the finger lifts.
 * Tapping a row or a name opens RoomUserInfoDialog for that user.
 */
package com.ixvera.linjiavoice.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.modle.ConfigModel;
import com.ixvera.linjiavoice.modle.custommsg.CustomMsg;
import com.ixvera.linjiavoice.ui.dialog.RoomUserInfoDialog;
import com.ixvera.linjiavoice.ui.live.service.LiveRoomEvent;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MsgRecylerView extends RecyclerView implements BaseQuickAdapter.OnItemClickListener, MsgRecycleAdaper.NameClickListener {
    /**
     * Auto-scroll flag read by notifyMsg. It is cleared by any touch and set back to true by the
     * delayed runnable.
     */
    public boolean auto = true;
    private MsgRecycleAdaper adapter;
    /**
     * Only the list reference kept from the last rebuild. onItemClick indexes it by adapter
     * position.
     */
    private List<CustomMsg> msgs = new ArrayList<>();
    private VoiceRoomData binder;
    private RoomCallBack callback;

    public MsgRecylerView(Context context) {
        super(context);
        init();
    }

    public MsgRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgRecylerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The pending re-enable task, kept so that the next touch can remove it before it runs.
     */
    private Runnable runnable;

    /**
     * Every touch event turns auto off and cancels any pending re-enable. Only ACTION_UP or ACTION_CANCEL schedules
     * auto = true after 3000 ms. Returning false lets RecyclerView still scroll.
     */
    void init() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                auto = false;
                if (null != runnable) {
                    removeCallbacks(runnable);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    postDelayed(runnable = new Runnable() {
                        @Override
                        public void run() {
                            auto = true;
                        }
                    }, 3000);
                }
                return false;
            }
        });
    }


    /**
     * The binder and callback are stored on every call, because the dialogs and toBottom need
     * them. List.equals compares elements, so when the message content is unchanged and an adapter
     * exists, only the adapter is refreshed.
     */
    public void notifyMsg(VoiceRoomData binder, RoomCallBack callback) {
        this.binder = binder;
        this.callback = callback;
        if (msgs.equals(binder.getTextMsgs()) && adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            msgs = binder.getTextMsgs();
            // When the room has no messages yet, a system message is added first, followed by the
            // room announcement if it is non-empty.
            if (msgs.size() == 0) {
                msgs.add(LiveRoomEvent.sysMsg(ConfigModel.getInitData().getSystem_message()));
                if (!TextUtils.isEmpty(binder.getRoomInfo().getVoice().getAnnouncement())) {
                    msgs.add(LiveRoomEvent.roomMsg(binder.getRoomInfo().getVoice().getAnnouncement()));
                }
            }

            // A fresh LinearLayoutManager and adapter are created each time this branch runs, and
            // both click listeners are hooked to this view.
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new MsgRecycleAdaper(getContext(), binder.getTextMsgs());
            setAdapter(adapter);
            adapter.setNameClickListener(this);
            adapter.setOnItemClickListener(this);
        }
        Log.i("消息列表", "notifyMsg: " + auto + "," + binder.getTextMsgs().size());
        if (auto) {
            toBottom();
        }
    }

    public void toBottom() {
        // Uses the binder stored by notifyMsg, so calling this before notifyMsg throws a
        // NullPointerException.
        scrollToPosition(binder.getTextMsgs().size() - 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types 95 and 41 carry no user to show, so taps on those rows do nothing.
        if (msgs.get(position).getType() == 95 || msgs.get(position).getType() == 41) {
            return;
        }
        RoomUserInfoDialog userInfoDialog = new RoomUserInfoDialog(getContext());

        userInfoDialog.show(msgs.get(position).getSender().getUser_id(), binder, callback);

        Log.e("sys", msgs.get(position).getSender().getUser_id() + "==" + msgs.get(position).getSender().getId());
    }

    /**
     * Opens the dialog with the binder and callback from the most recent notifyMsg call.
     */
    @Override
    public void onSendNameClickListener(String suerId) {
        RoomUserInfoDialog userInfoDialog = new RoomUserInfoDialog(getContext());
        userInfoDialog.show(suerId, binder, callback);
    }

    @Override
    public void onRecNameClickListener(String suerId) {
        RoomUserInfoDialog userInfoDialog = new RoomUserInfoDialog(getContext());

        userInfoDialog.show(suerId, binder, callback);
    }
}
