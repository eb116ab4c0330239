/*
 * Two-tab screen of balance records: the first tab is income, backed by BPRecordListFragment with
 * argument "1", and the second is expense, with argument "2". Tabs and pages are matched by index,
 * so the titles and fragments must be added in the same order. The tab strip and the ViewPager are
 * kept in step by two listeners: a tab tap moves the pager, and a swipe moves the selected tab.
 */
package com.calrelin.merchants.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.ViewPagerAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.TabEntity;
import com.calrelin.merchants.fragment.BPRecordListFragment;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;
import com.calrelin.merchants.widget.tablayout.listener.CustomTabEntity;
import com.calrelin.merchants.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 余额收支记录
 */
public class BalancePaymentsRecordsActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<TabEntity> tabList;
    private ArrayList<Fragment> fragmentlist;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_balance_payments_records;
    }

    @Override
    protected void initView() {
        setTitle("收支记录");
    }

    @Override
    protected void initDatas() {
        tabList = new ArrayList<>();
        fragmentlist = new ArrayList<>();
        // Each title is added right before its fragment, so index 0 is the income tab with "1" and
        // index 1 is the expense tab with "2"; reordering only one list would mislabel the pages.
        tabList.add(new TabEntity("收入", "收入"));
        fragmentlist.add(BPRecordListFragment.newInstance("1"));
        tabList.add(new TabEntity("支出", "支出"));
        fragmentlist.add(BPRecordListFragment.newInstance("2"));
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentlist, tabList);
        // A new list typed as CustomTabEntity is built because setTabData takes that element type,
        // and an ArrayList<TabEntity> cannot be passed as an ArrayList<CustomTabEntity>.
        ArrayList<CustomTabEntity> tbeanlist = new ArrayList<>();
        for (TabEntity entity : tabList) {
            tbeanlist.add(new TabEntity(entity.getTabTitle(), entity.getSubTitle()));
        }
        tablayout.setTabData(tbeanlist);
        viewPager.setAdapter(viewPagerAdapter);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager to the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A swipe to a page selects the tab with the same index.
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
