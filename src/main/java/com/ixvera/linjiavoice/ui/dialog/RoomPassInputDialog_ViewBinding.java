/*
 * Connects RoomPassInputDialog to its layout. It finds the text field, the OK view and the six
 * circle TextViews, and routes taps on OK to onOK(). The OK view is also kept here so unbind() can
 * detach its listener, and unbind() throws if it is called a second time.
 */
package com.ixvera.linjiavoice.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.linjiavoice.R;

public class RoomPassInputDialog_ViewBinding implements Unbinder {
    private RoomPassInputDialog target;

    private View view2131297565;

    @UiThread
    public RoomPassInputDialog_ViewBinding(final RoomPassInputDialog target, View source) {
        this.target = target;

        View view;
        target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOK'");
        target.ok = view;
        view2131297565 = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // onOK does not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOK();
            }
        });
        // The circles are bound in order input_1 to input_6, which matches the index the dialog
        // uses for each password slot. arrayFilteringNull drops any null entries from the array.
        target.views = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.input_1, "field 'views'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.input_2, "field 'views'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.input_3, "field 'views'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.input_4, "field 'views'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.input_5, "field 'views'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.input_6, "field 'views'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPassInputDialog target = this.target;
        // A second unbind() call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed = null;
        target.ok = null;
        target.views = null;

        // The listener is removed before the reference is dropped, so a later tap cannot call onOK
        // on an unbound dialog.
        view2131297565.setOnClickListener(null);
        view2131297565 = null;
    }
}
