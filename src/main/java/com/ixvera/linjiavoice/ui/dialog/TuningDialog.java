/*
 * Shows the ear return switch and a reverb preset picker, both set from the room data when shown.
 * Each change is passed straight to the room callback.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.inter.RoomCallBack;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.ixvera.linjiavoice.ui.live.service.VoiceRoomData;

/**
 * Tuning of the own voice: ear return and the reverb preset (index = preset number).
 */
public class TuningDialog extends BaseDialog {
    private static final String[] REVERBS = {"原声", "流行", "R&B", "摇滚", "嘻哈", "演唱会", "KTV", "录音棚"};

    public TuningDialog(Context context) {
        super(context);
    }

    @Override
    public int setRes() {
        return R.layout.dialog_tuning;
    }

    @Override
    public void init() {
        super.init();
        setBottomPop();
        setTrans();
    }

    public void show(VoiceRoomData roomData, RoomCallBack callBack) {
        super.show();
        setWith(1f);
        CheckBox ear = findViewById(R.id.ear);
        ear.setChecked(roomData.getEarSet());
        // Attached after setChecked, so the initial state does not fire a callback.
        ear.setOnCheckedChangeListener((v, checked) -> callBack.onRoomCallbackEnableInEarMonitoring(checked));
        RadioGroup rever = findViewById(R.id.rever);
        // The group is cleared on each show, so showing the box again does not add duplicate
        // buttons.
        rever.removeAllViews();
        for (int i = 0; i < REVERBS.length; i++) {
            RadioButton button = new RadioButton(context);
            // Button ids are the preset index plus one, and the check call and the listener undo
            // that offset: preset 2 checks id 3 ("R&B"), and tapping id 3 sends 2.
            button.setId(i + 1);
            button.setText(REVERBS[i]);
            button.setTextColor(0xFFFFFFFF);
            rever.addView(button);
        }
        rever.check(roomData.getVoiceRever() + 1);
        // Attached after check, so the initial selection does not fire a callback.
        rever.setOnCheckedChangeListener((group, id) -> callBack.onRoomCallbackSetVoiceRever(id - 1));
    }
}
