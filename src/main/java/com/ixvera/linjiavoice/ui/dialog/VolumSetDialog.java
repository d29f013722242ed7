/*
 * Bottom slider for the room's playback volume. It starts at the value given to the constructor
 * and reports to the room callback only when the user lets go of the slider, not while dragging.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.widget.SeekBar;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.ui.BaseDialog;

/**
 * Playback volume of the room (0–100), applied when the slider is let go.
 */
public class VolumSetDialog extends BaseDialog {
    private final int volume;

    public VolumSetDialog(Context context, int volume) {
        super(context);
        this.volume = volume;
    }

    @Override
    public int setRes() {
        return R.layout.dialog_volum_set;
    }

    @Override
    public void init() {
        super.init();
        setBottomPop();
        setTrans();
    }

    public void show(RoomCallBack callBack) {
        super.show();
        setWith(1f);
        SeekBar seek = findViewById(R.id.seek);
        // Set before the listener is attached, so the initial value reports nothing.
        seek.setProgress(volume);
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A drag from 40 to 75 sends only 75, and a touch without moving sends the
                // unchanged value.
                callBack.onRoomCallbackSetVolume(seekBar.getProgress());
            }
        });
    }
}
