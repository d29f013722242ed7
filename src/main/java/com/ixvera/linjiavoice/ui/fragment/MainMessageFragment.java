/*
 * Shows the message page, whose only wired control opens the system message screen.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.ui.live.SystemMessageActivity;

/**
 * The message page: opens the system messages.
 */
public class MainMessageFragment extends BaseFragment {

    @Override
    protected int getRes() {
        return R.layout.fragment_main_message;
    }

    @Override
    protected void initView(View view) {
        // The fragment itself is the listener. Because onClick never checks which view was tapped,
        // every view registered here would open that same screen.
        view.findViewById(R.id.msg_system_tv).setOnClickListener(this);
    }

    @Override
    protected void initDate(View view) {
    }

    @Override
    protected void initSet(View view) {
    }

    @Override
    protected void initDisplayData(View view) {
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getContext(), SystemMessageActivity.class));
    }
}
