package com.calrelin.merchants.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrelin.merchants.bean.TabEntity;

import java.util.List;

/**
 * 标签页：第 i 页为第 i 个 Fragment，标题为第 i 个 TabEntity 的标题
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<TabEntity> tabs;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabEntity> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @NonNull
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
        return tabs.get(position).getTabTitle();
    }
}
