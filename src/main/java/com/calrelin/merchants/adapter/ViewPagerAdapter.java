package com.calrelin.merchants.adapter;

import android.view.ViewGroup;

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

    private final FragmentManager fm;
    private final List<Fragment> fragments;
    private final List<TabEntity> tabs;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabEntity> tabs) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 同一 ViewPager 换上新的 adapter 时，显示新的 Fragment：先移除旧 adapter 留下的同位置页
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment old = fm.findFragmentByTag("android:switcher:" + container.getId() + ":" + position);
        if (old != null && old != fragments.get(position)) {
            fm.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        return super.instantiateItem(container, position);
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
