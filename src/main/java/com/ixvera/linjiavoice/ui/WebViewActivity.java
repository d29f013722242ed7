/*
 * Loads one web page in a WebView under a title; both come from extras that openH5Activity writes.
 * initView sets up the WebView and the back button, and initData reads the extras, builds the
 * final url and loads it. onClick either closes the screen or opens the right-hand url in a new
 * instance.
 */
package com.ixvera.linjiavoice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity;

/**
 * A titled H5 page. "is_token" appends the user's uid and token to the url; a right title opens
 * its own url as a second page.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String rightTitle;
    private String rightUrl;

    public static void openH5Activity(Context context, boolean isToken, String title, String url) {
        // The short form passes no right title, so the page it opens has no right-hand action.
        openH5Activity(context, isToken, title, url, null, null);
    }

    public static void openH5Activity(Context context, boolean isToken, String title, String url, String rightTitle, String rightUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("is_token", isToken);
        intent.putExtra("right_title", rightTitle);
        intent.putExtra("right_url", rightUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        // JavaScript and DOM storage are switched on for the pages; a plain WebViewClient keeps
        // link navigation inside this view instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.left_back_iv).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.web_title_tv)).setText(intent.getStringExtra("title"));
        rightTitle = intent.getStringExtra("right_title");
        rightUrl = intent.getStringExtra("right_url");
        TextView right = findViewById(R.id.web_right_tv);
        // With no right title the right-hand view gets neither text nor a click listener.
        if (!TextUtils.isEmpty(rightTitle)) {
            right.setText(rightTitle);
            right.setOnClickListener(this);
        }
        String url = intent.getStringExtra("url");
        if (intent.getBooleanExtra("is_token", false)) {
            // The separator depends on whether the url already has a query: "page" becomes
            // "page?uid=…&token=…" and "page?a=1" becomes "page?a=1&uid=…&token=…".
            url = url + (url.contains("?") ? "&" : "?") + "uid=" + uId + "&token=" + uToken;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_back_iv) {
            finish();
        } else if (v.getId() == R.id.web_right_tv) {
            // The second page keeps this page's is_token choice, takes the right title as its
            // title and gets no right title of its own.
            openH5Activity(this, getIntent().getBooleanExtra("is_token", false), rightTitle, rightUrl);
        }
    }
}
