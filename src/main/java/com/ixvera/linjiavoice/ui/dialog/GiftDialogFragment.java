/*
 * Wraps a LiveSendGiftNewView in a dialog fragment pinned to the bottom of the screen. The room
 * id, room data and callbacks are stored up front, and each onCreateView copies them into a new
 * panel together with the latest receiver. The fragment is subscribed to EventBus only between
 * onCreateView and onDestroyView, and it forwards each of the three pager selection events to the
 * matching refresh method of the panel.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.ui.CuckooSelectFriendGiftEvent;
import com.ixvera.linjiavoice.ui.CuckooSelectGiftEvent;
import com.ixvera.linjiavoice.ui.CuckooSelectMyGiftEvent;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;
import com.ixvera.linjiavoice.ui.live.view.LiveSendGiftNewView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet holding the room's gift panel. Each opening builds a fresh panel for the current
 * receiver; the pagers' selection events are passed on to it while it is shown.
 */
public class GiftDialogFragment extends DialogFragment {
    private final String voiceId;
    private final VoiceRoomData roomData;
    private final RoomCallBack roomCallBack;
    private LiveSendGiftNewView.SendGiftViewCallback mCallback;
    private String toUserId;
    private LiveSendGiftNewView giftView;

    public GiftDialogFragment(String voiceId, String myUid, VoiceRoomData roomData, RoomCallBack roomCallBack) {
        this.voiceId = voiceId;
        this.roomData = roomData;
        this.roomCallBack = roomCallBack;
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void setmCallback(LiveSendGiftNewView.SendGiftViewCallback callback) {
        mCallback = callback;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
        // Before the view exists, or after it is destroyed, the id is only stored and is applied
        // when the next panel is built.
        if (giftView != null) {
            giftView.setToUserId(toUserId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        giftView = new LiveSendGiftNewView(getContext());
        giftView.setLid(voiceId);
        giftView.setBinder(roomData);
        giftView.setRoomCallback(roomCallBack);
        giftView.setCallback(mCallback);
        giftView.setToUserId(toUserId);
        // Registered once per created view and unregistered in onDestroyView; EventBus refuses a
        // second registration of the same subscriber, so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return giftView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog's window exists by then; it makes the sheet full
        // width, as tall as its content and transparent behind the panel.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Cleared after unregistering, so no event handler runs with a null panel.
        giftView = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGift(CuckooSelectGiftEvent event) {
        giftView.refreshGiftSelectStatus(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMyGift(CuckooSelectMyGiftEvent event) {
        giftView.refreshMyGiftSelectStatus(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectFriendGift(CuckooSelectFriendGiftEvent event) {
        giftView.refreshFriendGiftSelectStatus(event);
    }
}
