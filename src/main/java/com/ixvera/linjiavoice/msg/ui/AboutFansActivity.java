/*
 * Shows the follow or fan list page as an empty layout titled from the intent, with the top bar's
 * left button closing it. The data and setup hooks of BaseActivity are left empty.
 */
package com.ixvera.linjiavoice.msg.ui;

import android.content.Context;
import android.view.View;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseActivity;

/**
 * Follow or fan list page; its "title" extra ("关注" or "粉丝") names it.
 */
public class AboutFansActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_empty;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initView() {
        // A missing "title" extra gives null, which goes to setTitle unchanged.
        getTopBar().setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onClick(View v) {
        // Only the left button of the top bar is handled; every other click does nothing.
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected void initData() {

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
}
