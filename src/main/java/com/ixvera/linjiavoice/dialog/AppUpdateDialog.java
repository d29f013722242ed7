/*
 * Compares the server configuration's android_version with this build's version. When the server's
 * is higher, it shows a title-less dialog whose confirm button opens the download address in an
 * outside app. Both buttons dismiss the dialog, and the static checkUpdate is the only way to
 * create one.
 */
package com.ixvera.linjiavoice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.modle.ConfigModel;

/**
 * Offers the download when the configuration names a newer version than this app's.
 */
public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    /**
     * Download address, taken from the configuration when the dialog is built.
     */
    private final String url;

    private AppUpdateDialog(Activity activity, String url) {
        super(activity);
        this.url = url;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_update);
        findViewById(R.id.update_ok_tv).setOnClickListener(this);
        findViewById(R.id.update_cancel_tv).setOnClickListener(this);
    }

    /**
     * Shows and returns the dialog when an update exists, else returns null.
     */
    public static AppUpdateDialog checkUpdate(Activity activity) {
        ConfigModel config = ConfigModel.getInitData();
        // 24: this app's version, the app_version every request sends.
        if (config.android_version <= 24) {
            // A configured version of 24 or lower means no newer build, so nothing is shown; 25
            // would show the dialog.
            return null;
        }
        AppUpdateDialog dialog = new AppUpdateDialog(activity, config.android_download_url);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_ok_tv) {
            // ACTION_VIEW hands the address to whatever app handles it; cancel only dismisses.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        dismiss();
    }
}
