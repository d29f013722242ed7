/*
 * Gives every fragment one setup path and a few shared helpers. The view is built and bound once
 * in onCreateView, and the session uid and token are cached in fields for subclasses' requests.
 * Only one loading tip dialog is kept at a time. The four init hooks run after binding and after
 * the ids are read, so they may use bound views and uId/uToken. onDestroy closes any open tip and
 * releases the binding.
 */
package com.ixvera.linjiavoice.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.linjiavoice.manage.SaveData;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of the app's fragments. onCreateView inflates getBaseView (by default the getRes layout),
 * binds the views, reads the session ids, then calls initView, initDate, initSet and
 * initDisplayData in that order. getTitle and getRight touch no context, so a host may call them
 * before the fragment is attached.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Copied from SaveData in onCreateView, so a login change shows up here only when the view is
     * next created.
     */
    protected String uId;
    protected String uToken;
    private Unbinder unbinder;
    /**
     * At most one tip dialog is tracked; showLoadingDialog closes the previous one before
     * replacing it.
     */
    private QMUITipDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getBaseView(inflater, container);
        // Binding comes before the init hooks so ButterKnife-annotated fields are already set when
        // they run; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        uId = SaveData.getInstance().getId();
        uToken = SaveData.getInstance().getToken();
        initView(view);
        initDate(view);
        initSet(view);
        initDisplayData(view);
        return view;
    }

    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the Fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(getRes(), container, false);
    }

    protected int getRes() {
        return 0;
    }

    protected abstract void initView(View view);

    protected abstract void initDate(View view);

    protected abstract void initSet(View view);

    protected abstract void initDisplayData(View view);

    public String getTitle() {
        return "";
    }

    public String getRight() {
        return "";
    }

    public void onRightClick() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showToastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String msg) {
        // Dismissing first keeps a second call from leaving the earlier dialog on screen with no
        // reference left to close it.
        hideLoadingDialog();
        loadingDialog = BGViewUtil.getLoadTip(getContext(), msg);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a repeated hide a no-op.
            loadingDialog = null;
        }
    }

    /**
     * Views stay bound while the fragment lives, so late server replies still find them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the tip here keeps it from staying over the screen after the fragment is gone.
        hideLoadingDialog();
        unbinder.unbind();
    }
}
