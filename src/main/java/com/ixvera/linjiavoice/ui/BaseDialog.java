/*
 * Gives the app's dialogs a common construction path: no title bar, a layout inflated from
 * setRes(), ButterKnife binding with the dialog as target, and then init(). Subclasses put their
 * view setup in init() and call the window helpers for a transparent background, bottom placement
 * or a width relative to the screen. Since init() runs inside this constructor, a subclass's own
 * fields and constructor arguments are not yet set when it runs.
 */
package com.ixvera.linjiavoice.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Base of the app's dialogs. The constructor inflates setRes(), binds the views with the dialog
 * as target, then calls init(); a subclass's own constructor arguments are not set yet there.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * Kept for the inflation and for the screen width in setWith.
     */
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // Must come before setContentView, since Android rejects feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, setRes(), null);
        setContentView(view);
        // Binding to this fills the subclass's bound view fields from the inflated view before
        // init() uses them.
        ButterKnife.bind(this, view);
        // Runs before the subclass constructor body, so init() must not rely on arguments that the
        // subclass stores afterwards.
        init();
    }

    public abstract int setRes();

    /**
     * Empty by default, so a dialog that needs no setup need not override it.
     */
    public void init() {
    }

    /**
     * Transparent window background, so the layout's own shape shows.
     */
    public void setTrans() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Sits at the bottom of the screen and slides in from there.
     */
    public void setBottomPop() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Uses the platform's input method animation to get the slide from the bottom.
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }

    /**
     * Width as a fraction of the screen width; call after show().
     */
    public void setWith(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: a screen width of 1080 px with f = 0.8 gives lp.width = 864; the cast drops any
        // fraction.
        lp.width = (int) (QMUIDisplayHelper.getScreenWidth(context) * f);
        getWindow().setAttributes(lp);
    }
}
