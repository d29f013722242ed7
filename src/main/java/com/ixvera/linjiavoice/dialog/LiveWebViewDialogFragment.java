/*
 * Keeps the page address and display flags in the fragment arguments, so a recreated dialog
 * rebuilds the same page. onCreateView builds the final address and makes a JavaScript-enabled
 * WebView the whole content. onStart then sizes and places the dialog window according to the
 * isBottom flag. newInstance is the way to supply the arguments that both steps read.
 */
package com.ixvera.linjiavoice.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvera.linjiavoice.manage.SaveData;

/**
 * A web page (a room game) over the room. isToken adds the user's uid and token and the room id
 * to the address; isBottom shows it as a bottom sheet of 60% height instead of full screen.
 */
public class LiveWebViewDialogFragment extends DialogFragment {

    public static LiveWebViewDialogFragment newInstance(String url, boolean isToken, boolean isBottom, String roomId) {
        LiveWebViewDialogFragment fragment = new LiveWebViewDialogFragment();
        // The style is set before the dialog exists; 0 keeps the default theme.
        fragment.setStyle(STYLE_NO_TITLE, 0);
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isToken", isToken);
        args.putBoolean("isBottom", isBottom);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String url = args.getString("url");
        if (args.getBoolean("isToken")) {
            // Joins with & when the address already has a query, otherwise starts one with ?; so
            // page?x=1 gains &uid=, while page gains ?uid=.
            url += (url.contains("?") ? "&" : "?") + "uid=" + SaveData.getInstance().getId() + "&token=" + SaveData.getInstance().getToken()
                    + "&voice_id=" + args.getString("roomId");
        }
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is ready only once the dialog is started, so the layout is set here
        // rather than in onCreateView.
        Window window = getDialog().getWindow();
        boolean bottom = getArguments().getBoolean("isBottom");
        window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
        // Bottom mode takes 60% of the screen height, so a 2000-pixel screen gives 1200; otherwise
        // the window fills the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                bottom ? (int) (getResources().getDisplayMetrics().heightPixels * 0.6f) : ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
