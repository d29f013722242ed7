/*
 * Shows a six-circle password dialog in one of two modes chosen by truePass. While typing, a text
 * watcher colours one circle per entered character and styles the OK button. In set mode (empty
 * truePass), OK hands the raw text and this dialog to Listner.onSetPass, leaving the caller to
 * close it. In entry mode, OK hides the dialog and passes the MD5 of the input to
 * onInputPassSuccess.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.ixvera.ScreenUtils;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.ui.BaseDialog;
import com.ixvera.linjiavoice.ui.live.music.MD5Util;

public class RoomPassInputDialog extends BaseDialog {
	@BindViews({R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4, R.id.input_5, R.id.input_6})
	TextView[] views;
	@BindView(R.id.ed)
	EditText ed;
	@BindView(R.id.ok)
	View ok;
	/**
	 * One slot per circle; a slot that is empty means its circle is drawn grey.
	 */
	private String[] pass = new String[6];
	/**
	 * Its emptiness alone picks the mode in onOK; its content is never compared with the input.
	 */
	private String truePass;

	private Listner listner;

	@Override
	public int setRes() {
		return R.layout.room_pass_input;
	}

	public RoomPassInputDialog(Context context, String truePass, Listner listner) {
		super(context);
		this.truePass = truePass;
		this.listner = listner;
	}

	@Override
	public void init() {
		super.init();
		setTrans();
		// Resetting the slots makes every circle start grey each time init runs.
		pass = new String[6];
		for (int i = 0; i < pass.length; i++) {
			if (TextUtils.isEmpty(pass[i]))
				views[i].setBackgroundResource(R.drawable.shape_circle_graytran);
			else views[i].setBackgroundResource(R.drawable.shape_circle_pinktran);
		}
		ed.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String rp = editable.toString();
				Log.i("密码", "afterTextChanged");
				// Each of the first rp.length() slots gets the whole text. For example, typing
				// "12" fills slots 0 and 1, so the first two circles turn pink.
				pass = new String[6];
				for (int i = 0; i < rp.length(); i++) {
					pass[i] = rp;
				}
				boolean canOk = true;
				for (int i = 0; i < pass.length; i++) {
					// canOk is overwritten on every pass, so after the loop it reflects only the
					// sixth slot: the OK button takes the main style only once six characters are
					// entered.
					canOk = TextUtils.isEmpty(pass[i]);
					if (canOk)
						views[i].setBackgroundResource(R.drawable.shape_circle_graytran);
					else views[i].setBackgroundResource(R.drawable.shape_circle_pinktran);
				}
				if (!canOk) {
					ok.setBackgroundResource(R.drawable.shape_bt_main);
				} else {
					ok.setBackgroundResource(R.drawable.shape_bt_gray);
				}
			}
		});
	}

	@Override
	public void show() {
		super.show();
		setWith(0.8f);
	}

	@OnClick(R.id.ok)
	public void onOK() {
		clearFocus();
		// In set mode the dialog stays open; the caller's onSetPass decides when to hide it.
		if (TextUtils.isEmpty(truePass)) listner.onSetPass(ed.getText().toString(), this);
		else {
			// The server checks the password: the room is entered with the input's hash.
			hide();
			if (listner != null) listner.onInputPassSuccess(MD5Util.MD5(ed.getText().toString()));
		}
	}

	protected void clearFocus() {
		ScreenUtils.closeKeybord(ed, context);
	}

	public interface Listner {
		void onSetPass(String s, RoomPassInputDialog dialog);

		void onInputPassSuccess(String pass);
	}
}
