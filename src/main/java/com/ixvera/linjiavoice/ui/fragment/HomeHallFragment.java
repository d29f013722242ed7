/*
 * Builds a hall screen with an image carousel above a tabbed pager of room categories. initView
 * sizes the banner from the screen width and then sends two requests that do not depend on each
 * other. requestBanner fills and starts the carousel. The hall-type request passes its category
 * list to initPagers, which creates one HallTypeFragment per category behind a fixed first tab.
 * Only a response code of 1 fills either area.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.FragAdapter;
import com.ixvera.linjiavoice.api.Api;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.inter.JsonCallback;
import com.ixvera.linjiavoice.json.JsonRequestsImage;
import com.ixvera.linjiavoice.json.jsonmodle.ImageData;
import com.ixvera.linjiavoice.modle.HallTypeBean;
import com.ixvera.linjiavoice.ui.common.LoginUtils;
import com.ixvera.linjiavoice.utils.GlideImageLoader;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.common.util.DensityUtil;

/**
 * 会客Fragment
 */
public class HomeHallFragment extends BaseFragment {

    @BindView(R.id.qmui_tab_segment)
    QMUITabSegment tab_segment;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected int getRes() {
        return R.layout.home_hall_fragment;
    }

    @Override
    protected void initView(View v) {
        // The banner spans the screen width less 20 dp and keeps a 2:1 ratio. On a 1080 px wide
        // screen where 20 dp is 60 px, the width is 1020 and the height 510.
        int width = DensityUtil.getScreenWidth() - DensityUtil.dip2px(20);
        int height = width / 2;
        // The existing layout params are edited and set back, so the new size is in place before
        // requestBanner fills the banner.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);
        requestBanner();
        // Only a code of 1 builds the pages; any other code leaves the pager without an adapter
        // and the tab strip empty.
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

    /**
     * Page 0 is always the 推荐 tab with an empty id, followed by one page per category in server
     * order, so an empty list still yields a single page.
     */
    protected void initPagers(List<HallTypeBean.DataBean> list) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HallTypeFragment().setType("推荐", ""));
        for (HallTypeBean.DataBean bean : list) {
            fragments.add(new HallTypeFragment().setType(bean.getName(), bean.getId()));
        }
        // The child fragment manager ties the nested pages to this fragment's lifecycle instead of
        // the activity's.
        vp.setAdapter(new FragAdapter(getChildFragmentManager(), fragments));
        // Keeps up to three pages on each side of the current one alive, so switching among nearby
        // categories does not rebuild them.
        vp.setOffscreenPageLimit(3);
        tab_segment.setTabTextSize(ConvertUtils.dp2px(15));//tab字体大小
        tab_segment.setDefaultSelectedColor(getResources().getColor(R.color.admin_color));//tab选中颜色
        tab_segment.setDefaultNormalColor(getResources().getColor(R.color.gray));//tab未选中颜色
        tab_segment.setIndicatorDrawable(getActivity().getResources().getDrawable(R.drawable.bg_indicator));//tab下格式
        // The segment is linked after the adapter is set, so it builds its tabs from pages that
        // already exist.
        tab_segment.setupWithViewPager(vp, true, false);
        vp.setCurrentItem(0, true);
    }

    @Override
    protected void initDisplayData(View v) {

    }

    /**
     * 请求轮播图
     */
    private void requestBanner() {
        // Asks for carousel images with the inherited uId and uToken and type "1". Code 1 fills
        // and starts the banner, 10001 logs the user out, and any other code leaves the banner
        // untouched.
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
                    // Collects one image address per entry in server order, so each carousel
                    // position matches the same index in imgs.
                    List<String> imgeStrUr = new ArrayList<>();
                    for (ImageData data : imgs) {
                        imgeStrUr.add(data.getImage());
                    }
                    // The loader is set before the images, and start() runs after the listener, so
                    // everything is in place when the carousel begins.
                    banner.setImages(imgeStrUr);
                    //设置监听的方法
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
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
