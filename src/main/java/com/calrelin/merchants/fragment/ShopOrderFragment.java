/*
 * Order screen with a back button, a title and four tabs, each holding an OrderListFragment built
 * from a status value and the fixed second argument "3". The tab labels and fragments are added in
 * pairs, so the same index refers to the same tab in both lists. Two listeners keep
 * CommonTabLayout and ViewPager showing the same index in both directions.
 */
package com.calrelin.merchants.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.ViewPagerAdapter;
import com.calrelin.merchants.base.BaseFragment;
import com.calrelin.merchants.bean.TabEntity;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;
import com.calrelin.merchants.widget.tablayout.listener.CustomTabEntity;
import com.calrelin.merchants.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ShopOrderFragment extends BaseFragment {


    private ArrayList<TabEntity> salesLabel;
    private ArrayList<Fragment> salesFragmentlist;
    private ViewPagerAdapter salesViewPagerAdapter;

    @BindView(R.id.sales_tablayout)
    CommonTabLayout salesTablayout;

    @BindView(R.id.sales_viewPager)
    ViewPager salesViewPager;

    @BindView(R.id.rl_btn_back)
    FrameLayout rlBtnBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected int setLayout() {
        return R.layout.fragment_mall_order;
    }


    @Override
    protected void initView(View rootView) {
        // The back button finishes the whole host activity, not just this fragment.
        rlBtnBack.setOnClickListener(v -> mActivity.finish());
        tvTitle.setText("订单");
        setSalesList();

    }

    /**
     * Builds the four tabs in order: all with an empty status, then "0", "2" and "4". Each label
     * is added next to its fragment, keeping the indices aligned.
     */
    private void setSalesList() {
        salesLabel = new ArrayList<>();
        salesFragmentlist = new ArrayList<>();
        salesLabel.add(new TabEntity("全部", "全部"));
        salesFragmentlist.add(OrderListFragment.newInstance("", "3"));
        salesLabel.add(new TabEntity("待付款", "待付款"));
        salesFragmentlist.add(OrderListFragment.newInstance("0", "3"));
        salesLabel.add(new TabEntity("配送中", "配送中"));
        salesFragmentlist.add(OrderListFragment.newInstance("2", "3"));
        salesLabel.add(new TabEntity("已完成", "已完成"));
        salesFragmentlist.add(OrderListFragment.newInstance("4", "3"));

        // The child fragment manager is used because the page fragments are nested inside this
        // fragment.
        salesViewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), salesFragmentlist, salesLabel);

        // setTabData takes a list typed to CustomTabEntity, and an ArrayList of TabEntity cannot
        // be passed in its place, so each entry is copied into a list of the interface type.
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for(TabEntity entity : salesLabel){
            customTabEntities.add(new TabEntity(entity.getTabTitle(),entity.getSubTitle()));
        }
        salesTablayout.setTabData(customTabEntities);


        salesViewPager.setAdapter(salesViewPagerAdapter);
        salesTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager. The page listener below moves the tab strip after
                // swipes, so both stay on the same index.
                salesViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        salesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                salesTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
