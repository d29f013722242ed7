/*
 * Builds the newer hall screen: an image carousel whose slides open web pages, two ranking
 * shortcuts, and a tabbed pager of room categories. initView sends the carousel request and the
 * hall-type request side by side. The hall-type response goes to initPagers, which builds
 * HallTypeNewFragment pages along with a parallel list of tab titles. Clicks on the two shortcut
 * icons reach onClick through the companion binding class. Only a response code of 1 fills the
 * carousel or the pager.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.FragAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.json.JsonRequestsImage;
import com.ixvera.linjiavoice.json.jsonmodle.ImageData;
import com.ixvera.linjiavoice.modle.HallTypeBean;
import com.ixvera.linjiavoice.ui.CuckooVoiceRankActivity;
import com.ixvera.linjiavoice.ui.WebViewActivity;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.GlideImageLoader;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新版会客
 */
public class HomeHallNewFragment extends BaseFragment {

    @BindView(R.id.qmui_tab_segment)
    TabLayout tab_segment;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected int getRes() {
        return R.layout.home_hall_new_fragment;
    }

    @Override
    protected void initView(View v) {
        requestBanner();
        // Any code other than 1 returns before initPagers, so the pager gets no adapter and the
        // tab layout stays empty.
        Api.getHallTypes(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HallTypeBean bean = new Gson().fromJson(s, HallTypeBean.class);
                if (bean.getCode() != 1) {
                    return;
                }
                initPagers(bean.getData());
            }
        });
    }

    @Override
    protected void initSet(View v) {
    }

    @Override
    protected void initDate(View view) {
    }

    @Override
    protected void initDisplayData(View v) {

    }

    /**
     * fragments and titles are filled in step, so titles.get(i) labels page i. Page 0 is the fixed
     * 推荐 tab with an empty id, followed by the categories in server order.
     */
    protected void initPagers(List<HallTypeBean.DataBean> list) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new HallTypeNewFragment().setType("推荐", ""));
        titles.add("推荐");
        for (HallTypeBean.DataBean bean : list) {
            fragments.add(new HallTypeNewFragment().setType(bean.getName(), bean.getId()));
            // Appending an empty string turns a null name into the text "null" rather than storing
            // null.
            titles.add(bean.getName() + "");
        }
        vp.setAdapter(new FragAdapter(getChildFragmentManager(), fragments));
        vp.setOffscreenPageLimit(3);
        // setupWithViewPager recreates the tabs from the adapter, so homeHallTab must run after it
        // or its styling would be replaced.
        tab_segment.setupWithViewPager(vp);
        BGViewUtil.homeHallTab(tab_segment,titles);
        vp.setCurrentItem(0, true);
    }

    /**
     * The switch on the view id handles only the two bound icons. The rank icon opens the ranking
     * screen, and the weekly icon only shows a short toast.
     */
    @OnClick({R.id.home_hall_rank_iv, R.id.home_hall_week_rank_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_hall_rank_iv://排行榜
                getContext().startActivity(new Intent(getContext(), CuckooVoiceRankActivity.class));
                break;
            case R.id.home_hall_week_rank_iv://周星
                ToastUtils.showShort("暂未开放");
                break;
        }
    }

    /**
     * 请求轮播图
     */
    private void requestBanner() {
        // Code 1 fills and starts the carousel, 10001 logs the user out through the hosting
        // activity, and any other code leaves the banner as it was.
        Api.getRollImage(uId, uToken, "1", new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestsImage imageObj = JsonRequestsImage.getJsonObj(s);
                if (imageObj.getCode() == 1) {
                    List<ImageData> imgs = imageObj.getData();
                    banner.setImageLoader(new GlideImageLoader());
                    List<String> imgeStrUr = new ArrayList<>();
                    // Addresses are added in the same order as imgs, which lets the click listener
                    // use the carousel position as an index into imgs.
                    for (ImageData data : imgs) {
                        imgeStrUr.add(data.getImage());
                    }
                    banner.setImages(imgeStrUr);
                    //设置监听的方法
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Opens the clicked slide's url in the web view screen under the
                            // slide's title, reading both from the imgs list captured with this
                            // response.
                            WebViewActivity.openH5Activity(getContext(), true, imgs.get(position).getTitle(), imgs.get(position).getUrl());
                        }
                    });
                    //开始调用的方法，启动轮播图。
                    banner.start();
                } else if (imageObj.getCode() == 10001) {
                    LoginUtils.doLoginOut(getActivity());
                }
            }
        });
    }
}
