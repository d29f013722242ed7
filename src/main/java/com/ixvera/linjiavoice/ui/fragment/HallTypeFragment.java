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

import okhttp3.Call;
import okhttp3.Response;

/**
 * The rooms of one hall type (id "" = recommended); a tap enters the room through its password
 * check. The type's name is the page title.
 */
public class HallTypeFragment extends BaseListFragment<VoiceListBean.DataBean> {

    private static final int[] BAC = {R.mipmap.friend_first_bac, R.mipmap.friend_second_bac, R.mipmap.friend_third_bac, R.mipmap.friend_four_bac};

    private String name = "";
    private String typeId = "";

    public HallTypeFragment setType(String name, String id) {
        this.name = name;
        this.typeId = id;
        return this;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Code 1 fills the list, 10001 logs out, any other code fails the load and shows the message.
     */
    protected final StringCallback listCallback = new StringCallback() {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            VoiceListBean bean = VoiceListBean.getJsonObj(s);
            if (bean.getCode() == 1) {
                onLoadDataResult(bean.getData());
            } else if (bean.getCode() == 10001) {
                LoginUtils.doLoginOut(getActivity());
            } else {
                onLoadDataError();
                showToastMsg(getContext(), bean.getMsg());
            }
        }
    };

    @Override
    protected BaseQuickAdapter getBaseQuickAdapter() {
        return new BaseQuickAdapter<VoiceListBean.DataBean, BaseViewHolder>(R.layout.home_make_friend_item, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceListBean.DataBean item) {
                BGViewUtil.loadUserIcon(item.getAvatar(), helper.getView(R.id.follow_icon));
                helper.setText(R.id.follow_name, item.getRelease_title())
                        .setText(R.id.follow_num, item.getWatch_number() + "");
                helper.getView(R.id.friend_item_bac).setBackgroundResource(BAC[helper.getLayoutPosition() % BAC.length]);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManage() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void requestGetData(boolean isCache) {
        Api.getHallVoiceList(typeId, page, listCallback);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        Common.checkPassWord(getContext(), dataList.get(position).getId(), "");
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
}
