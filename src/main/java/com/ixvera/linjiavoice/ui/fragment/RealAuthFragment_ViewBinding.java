/*
 * Binds RealAuthFragment's five view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in source through findRequiredViewAsType, which fails if a view
 * is missing or has another type. unbind nulls the same fields and can run only once.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;

public class RealAuthFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind. A null value here marks the bindings as already released, so a second
     * unbind throws.
     */
    private RealAuthFragment target;

    @UiThread
    public RealAuthFragment_ViewBinding(RealAuthFragment target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'name'", EditText.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.ed_id, "field 'id'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", EditText.class);
        target.go_auth = Utils.findRequiredViewAsType(source, R.id.go_auth, "field 'go_auth'", TextView.class);
        target.iv_hand = Utils.findRequiredViewAsType(source, R.id.iv_bg_hand_card, "field 'iv_hand'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RealAuthFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.id = null;
        target.phone = null;
        target.go_auth = null;
        target.iv_hand = null;
    }
}
