/*
 * Connects RealAuthSendImageFragment's three preview fields and four click targets to views in the
 * inflated layout. Each click target gets a DebouncingOnClickListener that forwards to the
 * fragment's single onClick, which dispatches by view id. The view references are kept so that
 * unbind can remove the listeners and drop them along with the target fields. unbind throws if it
 * is called a second time.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;

public class RealAuthSendImageFragment_ViewBinding implements Unbinder {
    private RealAuthSendImageFragment target;

    /**
     * Kept only so unbind can detach each listener. The listeners hold the fragment, so clearing
     * them lets the views stop referring to it.
     */
    private View goAuthView;
    private View rlAddIdCard1View;
    private View rlAddIdCard2View;
    private View rlAddIdCard3View;

    @UiThread
    public RealAuthSendImageFragment_ViewBinding(RealAuthSendImageFragment target, View source) {
        this.target = target;

        target.iv_id_card_1 = Utils.findRequiredViewAsType(source, R.id.iv_id_card_1, "field 'iv_id_card_1'", ImageView.class);
        target.iv_id_card_2 = Utils.findRequiredViewAsType(source, R.id.iv_id_card_2, "field 'iv_id_card_2'", ImageView.class);
        // The field iv_id_card_3 binds to R.id.iv_add_id_card_3, whose id name differs from the
        // field name.
        target.iv_id_card_3 = Utils.findRequiredViewAsType(source, R.id.iv_add_id_card_3, "field 'iv_id_card_3'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.go_auth, "method 'onClick'");
        goAuthView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a double tap on
        // go_auth from starting two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_id_card_1, "method 'onClick'");
        rlAddIdCard1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_id_card_2, "method 'onClick'");
        rlAddIdCard2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_id_card_3, "method 'onClick'");
        rlAddIdCard3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealAuthSendImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_id_card_1 = null;
        target.iv_id_card_2 = null;
        target.iv_id_card_3 = null;

        // Each listener is removed before its reference is dropped, so a later click on these
        // views no longer reaches the released fragment.
        goAuthView.setOnClickListener(null);
        goAuthView = null;
        rlAddIdCard1View.setOnClickListener(null);
        rlAddIdCard1View = null;
        rlAddIdCard2View.setOnClickListener(null);
        rlAddIdCard2View = null;
        rlAddIdCard3View.setOnClickListener(null);
        rlAddIdCard3View = null;
    }
}
