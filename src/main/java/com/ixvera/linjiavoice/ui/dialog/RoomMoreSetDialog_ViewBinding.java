/*
 * Connects RoomMoreSetDialog to its layout: the constructor looks up each view by id, stores it in
 * the dialog's matching field, and attaches a click listener that forwards to the dialog's
 * onClick. Each clickable view is also kept in its own field here so unbind() can later remove its
 * listener. unbind() undoes all of this once and throws if it is called again.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;

public class RoomMoreSetDialog_ViewBinding implements Unbinder {
    /**
     * Non-null between the constructor and unbind(). It doubles as the marker that tells unbind()
     * whether the bindings are still live.
     */
    private RoomMoreSetDialog target;

    /**
     * Each of these fields holds one view that got a click listener. They are needed only so
     * unbind() can detach the listeners, including those on views the dialog keeps no field for.
     */
    private View view2131296361;
    private View view2131297492;
    private View view2131297489;
    private View view2131297488;
    private View view2131297493;
    private View view2131297496;
    private View view2131297494;
    private View view2131297491;
    private View view2131298263;
    private View view2131298290;
    private View view2131298286;
    private View view2131298273;

    @UiThread
    public RoomMoreSetDialog_ViewBinding(final RoomMoreSetDialog target, View source) {
        this.target = target;

        View view;
        target.lock_hint = Utils.findRequiredViewAsType(source, R.id.lock_hint, "field 'lock_hint'", TextView.class);
        target.im_follow_room = Utils.findRequiredViewAsType(source, R.id.im_follow_room, "field 'im_follow_room'", ImageView.class);
        target.im_follow_room_2 = Utils.findRequiredViewAsType(source, R.id.im_follow_room_2, "field 'im_follow_room_2'", ImageView.class);
        // This view both fills the ll_sc field and takes clicks, so one lookup serves both roles.
        view = Utils.findRequiredView(source, R.id.admin_sc, "field 'll_sc' and method 'onClick'");
        target.ll_sc = view;
        view2131296361 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap does not run onClick twice. It passes the tapped view on so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_pd, "field 'll_pd' and method 'onClick'");
        target.ll_pd = view;
        view2131297492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.admin_wdfj = Utils.findRequiredView(source, R.id.admin_wdfj, "field 'admin_wdfj'");
        target.ll_tzfs = Utils.findRequiredView(source, R.id.more_tzfs, "field 'll_tzfs'");
        target.user = Utils.findRequiredView(source, R.id.user, "field 'user'");
        target.admin = Utils.findRequiredView(source, R.id.admin, "field 'admin'");
        target.mc = Utils.findRequiredView(source, R.id.mc, "field 'mc'");
        view = Utils.findRequiredView(source, R.id.more_fjs, "field 'more_fjs' and method 'onClick'");
        // castView checks that the view already found is a LinearLayout before assigning it,
        // without a second lookup.
        target.more_fjs = Utils.castView(view, R.id.more_fjs, "field 'more_fjs'", LinearLayout.class);
        view2131297489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_mk = Utils.findRequiredViewAsType(source, R.id.tv_mk, "field 'tv_mk'", TextView.class);
        // This and the rows below have no field in the dialog. They are looked up only to attach
        // the listener and are kept here solely for unbind().
        view = Utils.findRequiredView(source, R.id.more_fjgg, "method 'onClick'");
        view2131297488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_sy, "method 'onClick'");
        view2131297493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_yy, "method 'onClick'");
        view2131297496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_tyt, "method 'onClick'");
        view2131297494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_mkf, "method 'onClick'");
        view2131297491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_fjgg, "method 'onClick'");
        view2131298263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_wdfj, "method 'onClick'");
        view2131298290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_sc, "method 'onClick'");
        view2131298286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_jb, "method 'onClick'");
        view2131298273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a second call sees null and throws instead of
        // clearing twice.
        RoomMoreSetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the dialog holding on to its views after unbinding; any dialog
        // code that touches them afterwards will meet null.
        target.lock_hint = null;
        target.im_follow_room = null;
        target.im_follow_room_2 = null;
        target.ll_sc = null;
        target.ll_pd = null;
        target.admin_wdfj = null;
        target.ll_tzfs = null;
        target.user = null;
        target.admin = null;
        target.mc = null;
        target.more_fjs = null;
        target.tv_mk = null;

        // Each listener is removed before the reference is dropped, so the views no longer call
        // back into the dialog.
        view2131296361.setOnClickListener(null);
        view2131296361 = null;
        view2131297492.setOnClickListener(null);
        view2131297492 = null;
        view2131297489.setOnClickListener(null);
        view2131297489 = null;
        view2131297488.setOnClickListener(null);
        view2131297488 = null;
        view2131297493.setOnClickListener(null);
        view2131297493 = null;
        view2131297496.setOnClickListener(null);
        view2131297496 = null;
        view2131297494.setOnClickListener(null);
        view2131297494 = null;
        view2131297491.setOnClickListener(null);
        view2131297491 = null;
        view2131298263.setOnClickListener(null);
        view2131298263 = null;
        view2131298290.setOnClickListener(null);
        view2131298290 = null;
        view2131298286.setOnClickListener(null);
        view2131298286 = null;
        view2131298273.setOnClickListener(null);
        view2131298273 = null;
    }
}
