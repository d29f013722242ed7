/*
 * Supplies the shared lifecycle and helpers for the app's screens. Subclasses give the layout id
 * and the init hooks. onCreate prepares the layout, bindings, uId, uToken and EventBus before the
 * first hook runs, so the hooks may use all of them. Clicks from the top bar, bottom dialogs and
 * setOnclickListener ids all reach the single onClick override, and onDestroy undoes the
 * registration and bindings.
 */
package com.ixvera.linjiavoice.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.linjiavoice.CuckooApplication;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.inter.MenuDialogClick;
import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens. onCreate sets the content view (under the top bar when hasTopBar()),
 * binds the views, reads the session ids, registers on EventBus when the class has @Subscribe
 * methods, then calls initView, initData, initSet and initPlayerDisplayData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected String uId;
    protected String uToken;
    private Unbinder unbinder;
    private QMUITopBar topBar;
    private QMUITipDialog loadingDialog;
    /**
     * Records whether onCreate registered, so onDestroy unregisters only in that case.
     */
    private boolean eventBus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a top bar, the content goes into a vertical LinearLayout below a 48dp bar with
        // weight 1, so it fills the rest of the height.
        if (hasTopBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            topBar = new QMUITopBar(this);
            topBar.addLeftImageButton(R.drawable.qmui_icon_topbar_back, R.id.left_btn).setOnClickListener(this);
            root.addView(topBar, ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(this, 48));
            // Inflated against root without attaching, so the XML layout params resolve before
            // being replaced by the weighted ones.
            View content = getLayoutInflater().inflate(getLayoutRes(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(getLayoutRes());
        }
        // Binding comes after setContentView in both branches, because ButterKnife finds views in
        // the content already set.
        unbinder = ButterKnife.bind(this);
        // Session ids are read once here, so a login or logout made later while this screen lives
        // is not seen until it is recreated.
        uId = SaveData.getInstance().getId();
        uToken = SaveData.getInstance().getToken();
        // getMethods lists only public methods, inherited ones included, so a @Subscribe method
        // must be public to be found. Scanning first avoids EventBus.register, which throws for a
        // class with no subscriber methods.
        for (Method m : getClass().getMethods()) {
            if (m.isAnnotationPresent(Subscribe.class)) {
                eventBus = true;
                EventBus.getDefault().register(this);
                break;
            }
        }
        initView();
        initData();
        initSet();
        initPlayerDisplayData();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initSet();

    protected abstract void initPlayerDisplayData();

    protected abstract Context getNowContext();

    protected boolean hasTopBar() {
        return false;
    }

    /**
     * The top bar (back button R.id.left_btn, routed to onClick) of a screen whose hasTopBar() is
     * true; null otherwise.
     */
    public QMUITopBar getTopBar() {
        return topBar;
    }

    @Override
    public void onClick(View v) {
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String msg) {
        // Any dialog already shown is dismissed first, so repeated calls never stack dialogs and
        // the field always holds the visible one.
        hideLoadingDialog();
        loadingDialog = BGViewUtil.getLoadTip(this, msg);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * A dialog at the bottom of the screen, margin dp from its sides, not yet shown. Clicks on the
     * views with the given ids go to onClick.
     */
    public Dialog showButtomDialog(int layoutRes, int[] clickIds, int margin) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        for (int id : clickIds) {
            // Each id must exist in layoutRes, since the result of findViewById is used without a
            // check.
            dialog.findViewById(id).setOnClickListener(this);
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less margin on each side: on a 1080px screen at density 3,
        // margin 15 gives 1080 - 2 * 45 = 990px, and y lifts the dialog the same margin off the
        // bottom.
        lp.width = QMUIDisplayHelper.getScreenWidth(this) - 2 * QMUIDisplayHelper.dp2px(this, margin);
        lp.y = QMUIDisplayHelper.dp2px(this, margin);
        window.setAttributes(lp);
        return dialog;
    }

    public void setOnclickListener(int[] ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void showMenuDialog(String[] items, MenuDialogClick click) {
        // The dialog and the tapped index go to OnMenuItemClick; an AlertDialog list closes itself
        // after a tap.
        new AlertDialog.Builder(this).setItems(items, click::OnMenuItemClick).show();
    }

    public void hideView(int id) {
        findViewById(id).setVisibility(View.GONE);
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The string travels as the "title" extra.
     */
    public void goActivity(Class<?> cls, String title) {
        startActivity(new Intent(this, cls).putExtra("title", title));
    }

    /**
     * True when the string holds at least one letter and at least one digit.
     */
    public boolean isLetterDigit(String str) {
        // "abc1" gives true, while "abcd", "1234" and the empty string give false; a null string
        // throws.
        return str.matches(".*[a-zA-Z].*") && str.matches(".*[0-9].*");
    }

    public void doLogout() {
        LoginUtils.doLoginOut(this);
    }

    /**
     * Leaves the room this user is still in, as the app does on exit.
     */
    public void closeOldRoom() {
        CuckooApplication.getInstances().closeOldRoom();
    }

    /**
     * The bindings are cleared only after the subclass's onDestroy body has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        // Pairs with the scan in onCreate, so a screen without subscribers is never unregistered.
        if (eventBus) {
            EventBus.getDefault().unregister(this);
        }
        // Posting to the main looper defers the unbind until this call has returned, so subclass
        // code that runs after super.onDestroy can still touch bound views.
        new Handler(Looper.getMainLooper()).post(unbinder::unbind);
    }
}
