/*
 * Shows the signed-in user's system messages as a paged list. Page 1 loads on start and on
 * pull-to-refresh, and the next page loads when the list is scrolled down past its last item.
 * Every load goes through getMessageList, whose callback fills the list the adapter is bound to.
 * mPage and loading are shared by the scroll listener, the refresh listener and that callback,
 * which also stops the refresh spinner.
 */
package com.ixvera.linjiavoice.ui.live;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvera.chat.model.MessageBean;
import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseActivity;
import com.ixvera.linjiavoice.utils.JSONUtils;
import com.ixvera.linjiavoice.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;
import com.maning.imagebrowserlibrary.utils.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SystemMessageActivity extends BaseActivity {
    private SwipeRefreshLayout swip;
    private RecyclerView message;
    BaseQuickAdapter adapter;
    /**
     * The same list object is handed to the adapter, so every change to it here must be followed
     * by a notify call or the rows and the data drift apart.
     */
    private List<MessageBean> messages = new ArrayList<>();
    /**
     * Holds a copy of messages taken just before a later page is appended; only its size is used,
     * as the start index of the inserted range.
     */
    private List<MessageBean> messagesYuan = new ArrayList<>();
    /**
     * Next page to request: starts at 1, is reset to 1 by refresh, and rises by one after each
     * non-empty page.
     */
    private int mPage = 1;
    /**
     * Set before every request and cleared in both callbacks; it blocks only the scroll trigger,
     * not refresh or the first load.
     */
    private boolean loading;
    @Override
    protected int getLayoutRes() {
        return R.layout.system_message;
    }

    @Override
    protected void initView() {//白色状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        swip = findViewById(R.id.swip);
        message = findViewById(R.id.message);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        message.setLayoutManager(linearLayoutManager);
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_system_list_message, messages) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                // Each row shows the message text and its addtime, formatted by
                // Utils.timeStamp2Date with an empty second argument.
                helper.setText(R.id.item_tv_content, item.getCentent()).setText(R.id.tv_time, Utils.timeStamp2Date(item.getAddtime(), ""));
            }
        };
        message.setAdapter(adapter);
        // setEmptyView with a layout id inflates into the adapter's bound RecyclerView, so binding
        // has to happen before it.
        adapter.bindToRecyclerView(message);
        adapter.setEmptyView(R.layout.empt_message);
        message.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int itemCount = linearLayoutManager.getItemCount();
                // 判断滑动到底（不能继续滑动）时
                if (linearLayoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
                    // 大于0表示是向下滑动
                    if (dy > 0 && !loading) {
                        getMessageList(mPage, uId);
                    }
                }
            }
        });
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the callback see page 1 and replace the list rather than
                // append to it.
                mPage = 1;
                getMessageList(mPage, uId);
            }
        });
        getMessageList(mPage, uId);
    }

    /**
     * onSuccess picks between replace and append by the page it asked for, so a late reply for a
     * later page does not replace the list after a refresh.
     */
    private void getMessageList(int page, String uId) {
        loading = true;
        Api.getMessageList(page, uId, uToken, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.i("SystemMessageActivity", data);
                // Both outcomes clear loading and the spinner, so a failed page can be retried by
                // scrolling or refreshing.
                loading = false;
                swip.setRefreshing(false);
                List<MessageBean> messageBeans = JSONUtils.jsonString2Beans(data, MessageBean.class);
                // A null or empty page changes neither the list nor mPage, so the next scroll at
                // the bottom asks for the same page again; an empty first page empties the list.
                if (messageBeans != null && messageBeans.size()>0){
                    if (page == 1) {
                        messages.clear();
                        messages.addAll(messageBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Example: 20 shown and 10 received gives notifyItemRangeInserted(20, 10).
                        messagesYuan.clear();
                        messagesYuan.addAll(messages);
                        messages.addAll(messageBeans);
                        adapter.notifyItemRangeInserted(messagesYuan.size(), messages.size() - messagesYuan.size());
                    }
                    // After page 1 succeeds mPage is 2, so the next scroll at the bottom asks for
                    // page 2.
                    mPage++;
                } else if (page == 1 && messageBeans != null) {
                    messages.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loading = false;
                swip.setRefreshing(false);
            }
        });
    }

    @Override
    protected void initSet() {
        getTopBar().setTitle("系统消息");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasTopBar() {
        return true;
    }

    @Override
    protected Context getNowContext() {
        return this;
    }

    @Override
    protected void initPlayerDisplayData() {
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }
}
