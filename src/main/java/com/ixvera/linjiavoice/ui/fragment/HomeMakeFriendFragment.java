/*
 * Shows a paged vertical list of voice rooms. Each row shows an avatar, a title, a watch count and
 * a randomly chosen background. The base list class drives loading: fetchData and requestGetData
 * fetch the inherited page and pass the rooms to onLoadDataResult. The adapter reads from the
 * inherited dataList. Tapping a row sends that room's id to Common.checkPassWord.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseListFragment;
import com.ixvera.linjiavoice.modle.VoiceListBean;
import com.ixvera.linjiavoice.ui.common.Common;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.callback.StringCallback;

import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页主界面，交友广场
 */
public class HomeMakeFriendFragment extends BaseListFragment<VoiceListBean.DataBean> {

    /**
     * Four row backgrounds; the bound given to nextInt in convert must equal this array's length,
     * so it only picks indexes 0 to 3.
     */
    int[] bacArr = new int[]{R.mipmap.friend_first_bac, R.mipmap.friend_second_bac, R.mipmap.friend_third_bac, R.mipmap.friend_four_bac};

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new BaseQuickAdapter<VoiceListBean.DataBean, BaseViewHolder>(R.layout.home_make_friend_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceListBean.DataBean voiceListBean) {
                //加载图片
                BGViewUtil.loadUserIcon(voiceListBean.getAvatar(), helper.getView(R.id.follow_icon));
                helper.setText(R.id.follow_name, voiceListBean.getRelease_title())
                        .setText(R.id.follow_num, voiceListBean.getWatch_number());
                // A fresh random pick happens on every bind, so a recycled or rebound row can show
                // a different background than it did before.
                Random random = new Random();
                helper.getView(R.id.friend_item_bac).setBackgroundResource(bacArr[random.nextInt(4)]);
            }
        };
    }

    @Override
    protected void initSet(View view) {
        //初始化直播间列表
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void fetchData() {
        requestGetData(false);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Code 1 passes the rooms to onLoadDataResult, and 10001 logs the user out. Any other code
     * reports an error to the base class and toasts the server's message.
     */
    @Override
    protected void requestGetData(final boolean isCache) {
        Api.getMakeFriendVoiceList(page, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                VoiceListBean jsonObj = VoiceListBean.getJsonObj(s);
                if (jsonObj.getCode() == 1) {
                    onLoadDataResult(jsonObj.getData());
                } else if (jsonObj.getCode() == 10001) {
                    LoginUtils.doLoginOut(getActivity());
                } else {
                    onLoadDataError();
                    showToastMsg(getContext(), jsonObj.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Looks up the tapped room in dataList by adapter position and passes its id, with an
        // empty second argument, to Common.checkPassWord.
        Common.checkPassWord(getContext(), dataList.get(position).getId(), "");
    }

    @Override
    protected void initDate(View view) {
    }

    @Override
    protected void initDisplayData(View v) {

    }

}
