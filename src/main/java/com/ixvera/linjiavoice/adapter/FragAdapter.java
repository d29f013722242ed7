/*
 * Backs a FragmentPagerAdapter with a list the caller supplies, so page positions are list indices
 * and page titles come from BaseFragment.getTitle.
 */
package com.ixvera.linjiavoice.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvera.linjiavoice.base.BaseFragment;

import java.util.List;

/**
 * Pages of fragments in list order; a page's title is its fragment's getTitle().
 */
public class FragAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so a change to the caller's list needs notifyDataSetChanged
     * before the pager reads its new size.
     */
    private final List<Fragment> fragments;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment f = fragments.get(position);
        // Pages whose fragment is not a BaseFragment get an empty title.
        return f instanceof BaseFragment ? ((BaseFragment) f).getTitle() : "";
    }
}
