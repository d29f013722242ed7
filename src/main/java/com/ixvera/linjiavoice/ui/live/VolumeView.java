/*
 * Draws the image layered on one seat. bind and setOpenMic clear it, setCloseMic shows the
 * closed-mic badge, and setType shows an empty-seat icon. The master flag set by setMaster stays
 * set and wins over the type in every later setType; setMaster redraws at once only when the bound
 * uid is 0. The two static methods touch no view and only post events on the default EventBus for
 * the room screens' subscribers.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.event.CuckooLiveRoomChangeVoiceStatusEvent;
import com.ixvera.linjiavoice.modle.VolumeBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Seat state layer under the avatar: the empty-seat icon by seat type, or the closed-mic badge of
 * the seated user. Its static senders post the voice-engine reports to the room screens.
 */
public class VolumeView extends AppCompatImageView {
    /**
     * The bound uid; it stays 0 until bind is called.
     */
    private int uid;
    private boolean master;

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 marks an empty seat.
     */
    public void bind(int uid) {
        this.uid = uid;
        setImageDrawable(null);
    }

    public void setOpenMic() {
        setImageDrawable(null);
    }

    public void setCloseMic() {
        setImageResource(R.mipmap.vlive_mic_close);
    }

    /**
     * Empty seat: type "1" seats are taken by application.
     */
    public void setType(String type, boolean big) {
        // Order of choice: the master icon first, then the application icon for type "1", else the
        // plain seat. big does not change the image.
        setImageResource(master ? R.mipmap.vlive_seat_master : "1".equals(type) ? R.mipmap.vlive_seat_apply : R.mipmap.vlive_seat);
    }

    public void setMaster() {
        master = true;
        if (uid == 0) setImageResource(R.mipmap.vlive_seat_master);
    }

    /**
     * status 0 muted, 1 speaking.
     */
    public static void sendChangeVoiceStatus(int uid, int status) {
        // Posted from the caller's thread; each subscriber's thread mode decides where it is
        // handled.
        EventBus.getDefault().post(new CuckooLiveRoomChangeVoiceStatusEvent(uid, status));
    }

    public static void sendVolumeChange(int uid, float volume) {
        // A new bean for every report, so two reports posted back to back never share an object.
        VolumeBean bean = new VolumeBean();
        bean.id = uid;
        bean.volume = volume;
        EventBus.getDefault().post(bean);
    }
}
