/*
 * Hosts the home tabs: a pager holding the follow, hall and make-friend pages, linked to a tab
 * layout. It also provides a search button and a shortcut that opens a voice live room. The layout
 * comes from getBaseView, and the companion binding class fills the bound fields and routes search
 * clicks to onClick.
 */
package com.ixvera.linjiavoice.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.linjiavoice.R;
import com.ixvera.linjiavoice.adapter.FragAdapter;
import com.ixvera.linjiavoice.base.BaseFragment;
import com.ixvera.linjiavoice.inter.NoDoubleClickListener;
import com.ixvera.linjiavoice.ui.CuckooSearchActivity;
import com.ixvera.linjiavoice.utils.BGViewUtil;
import com.ixvera.linjiavoice.utils.UIHelp;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 主页首页
 */
public class MainHomeFragment extends BaseFragment {

    @BindView(R.id.tab1)
    TabLayout tab1;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected View getBaseView(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, because the fragment system adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    protected void initView(View mView) {
        BGViewUtil.initTransPF(bg);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFollowFragment());
        fragments.add(new HomeHallFragment());
        fragments.add(new HomeMakeFriendFragment());
        vp.setAdapter(new FragAdapter(getChildFragmentManager(), fragments));
        tab1.setupWithViewPager(vp);
        // The tab styling runs after setupWithViewPager, which recreates the tabs from the
        // adapter.
        BGViewUtil.mainTab(tab1);
        // A limit of two with three pages keeps every page alive whichever tab is showing.
        vp.setOffscreenPageLimit(2);
        // Opens on the hall page, which is index 1, in the middle of the three.
        vp.setCurrentItem(1, true);
        // This button is wired by hand instead of through the bound onClick, and it starts the
        // voice live room screen with empty strings for both arguments.
        mView.findViewById(R.id.click_home).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                UIHelp.startVoiceLiveRoomActivity(getContext(), "", "");
            }
        });
    }

    @OnClick({R.id.click_search})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_search) {
            startActivity(new Intent(getContext(), CuckooSearchActivity.class));
        }
    }

    @Override
    protected void initSet(View mView) {

    }

    @Override
    protected void initDate(View mView) {

    }

    @Override
    protected void initDisplayData(View mView) {
    }

}
