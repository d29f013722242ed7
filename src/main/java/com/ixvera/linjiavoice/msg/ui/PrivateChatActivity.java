/*
 * Opens the private chat page for one user, whose id arrives in the "id" extra. The page first
 * shows a fixed title and then asks the server for that user's home page info with the viewer's
 * uId and uToken. On success it replaces the title with the user's nickname. The left button of
 * the top bar closes the page.
 */
package com.ixvera.linjiavoice.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.json.JsonRequestTarget;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Private chat page with the user in the "id" extra; its title is that user's nickname.
 */
public class PrivateChatActivity extends BaseActivity {

    /**
     * The only extra this page reads is "id", so other callers must put the user id under that
     * key.
     */
    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, PrivateChatActivity.class).putExtra("id", userId));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.empt_message;
    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected void initView() {
        // A fixed title shows until the nickname request in initData comes back.
        getTopBar().setTitle("私信");
    }

    @Override
    protected void initData() {
        // uId and uToken come from BaseActivity and must be filled before initData runs.
        Api.getUserHomePageInfo(getIntent().getStringExtra("id"), uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestTarget target = JsonRequestTarget.getJsonObj(s);
                // Code 1 is the success case; any other code leaves the fixed title in place.
                if (target.getCode() == 1) {
                    getTopBar().setTitle(target.getData().getUser_nickname());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left button is handled.
        if (v.getId() == R.id.left_btn) {
            finish();
        }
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
