/*
 * Shows the merchant's goods in four tabbed lists: on sale, sold out, in warehouse and newest.
 * Each tab title carries a count fetched from the server. On start, and again on every
 * GoodsRefreshEvent from EventBus, the counts are fetched and setViewPager rebuilds all tabs and
 * fragments. The title bar's right button toggles an edit mode, but only on tabs 0 and 2; the mode
 * is kept in the static saleEdit and warehouseEdit flags, and setTabRight keeps the button text
 * matched to them. choose_position is shared by tab clicks, page swipes and the refresh, so the
 * same tab can be restored after a rebuild.
 */
package com.calrelin.merchants.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.adapter.ViewPagerAdapter;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.bean.CategoryCountBean;
import com.calrelin.merchants.bean.GoodsRefreshEvent;
import com.calrelin.merchants.bean.TabEntity;
import com.calrelin.merchants.fragment.ShopListFragment;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;
import com.calrelin.merchants.widget.tablayout.listener.CustomTabEntity;
import com.calrelin.merchants.widget.tablayout.listener.OnTabSelectListener;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des   商品管理
 */

public class ShopManagerActivity extends BaseActivity {

    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView tvRight;//右侧按钮

    /**
     * Replaced by a fresh list on every setViewPager call; index i here lines up with fragment i
     * in fragmentlist.
     */
    private ArrayList<TabEntity> slideBeanList;//tab页实体
    private ArrayList<Fragment> fragmentlist;
    private ViewPagerAdapter viewPagerAdapter;
    private ShopListFragment shopListFragment0;//出售中
    private ShopListFragment shopListFragment1;//告罄
    private ShopListFragment shopListFragment2;//仓库中
    private ShopListFragment shopListFragment3;//最新
    /**
     * Written by the tab listener and the page listener; read by the right button and by the
     * refresh to restore the tab.
     */
    private int choose_position = 0;      //0代表出售中 1代表告罄 2代表仓库中 3代表最新

    /**
     * Static, so these flags outlive an activity instance and are read by setTabRight; leaving a
     * page resets both to false.
     */
    public static boolean saleEdit = false;
    public static boolean warehouseEdit = false;

    @Override
    protected void initView() {
        setTitle("商品管理");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_manager;
    }

    @Override
    protected void initDatas() {
        // Paired with the unregister in onDestroy; without it goodsRefreshListener would never be
        // called.
        EventBus.getDefault().register(this);
        // Sets the button label for tab 0 before any counts arrive, using whatever saleEdit
        // already holds.
        setTabRight(0);
        etSearch.setOnClickListener(view -> SearchActivity.EnterSearchActivity(mActivity, SearchActivity.SHOP_MANAGER));
        dialogShow();
        // The RxLife wrapper delivers results on the main thread, which setViewPager needs because
        // it touches views.
        HttpService.getCategoryCount().as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<CategoryCountBean>(mActivity) {
            @Override
            public void onNext(CategoryCountBean bean) {
                super.onNext(bean);
                setViewPager(bean);
            }
        });
        tvRight.setOnClickListener(view -> {
            // On tabs 1 and 3 neither flag changes, and setTabRight leaves the button with empty
            // text.
            if (choose_position == 0) {
                saleEdit = !saleEdit;
                // The fragment is null until the first count response has built the pages.
                if (shopListFragment0 != null) {
                    shopListFragment0.editGoods();
                }
            } else if (choose_position == 2) {
                warehouseEdit = !warehouseEdit;
                if (shopListFragment2 != null) {
                    shopListFragment2.editGoods();
                }
            }
            setTabRight(choose_position);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefreshListener(GoodsRefreshEvent event) {
        // setViewPager installs a new adapter, so the previously chosen tab is selected again once
        // the rebuild is done.
        HttpService.getCategoryCount().as(RxLife.asOnMain(mActivity)).subscribe(new NetDefaultObservable<CategoryCountBean>(mActivity) {
            @Override
            public void onNext(CategoryCountBean bean) {
                super.onNext(bean);
                setViewPager(bean);
                tablayout.setCurrentTab(choose_position);
                viewPager.setCurrentItem(choose_position);
            }
        });
    }


    /**
     * Rebuilds all four tabs and fragments from scratch with counts in the titles, e.g. a sale
     * count of 5 gives "出售中(5)". The page listener replaces the one the last call added.
     */
    private void setViewPager(CategoryCountBean bean) {
        slideBeanList = new ArrayList<>();
        fragmentlist = new ArrayList<>();
        slideBeanList.add(new TabEntity("出售中(" + bean.getSaleCount() + ")", "出售中"));
        shopListFragment0 = ShopListFragment.newInstance("0");
        fragmentlist.add(shopListFragment0);
        slideBeanList.add(new TabEntity("告罄(" + bean.getSaleoutCount() + ")", "告罄"));
        shopListFragment1 = ShopListFragment.newInstance("1");
        fragmentlist.add(shopListFragment1);
        slideBeanList.add(new TabEntity("仓库中(" + bean.getInWareHouseCount() + ")", "仓库中"));
        shopListFragment2 = ShopListFragment.newInstance("2");
        fragmentlist.add(shopListFragment2);
        slideBeanList.add(new TabEntity("最新(" + bean.getNewCount() + ")", "最新"));
        shopListFragment3 = ShopListFragment.newInstance("3");
        fragmentlist.add(shopListFragment3);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentlist, slideBeanList);
        // setTabData takes a list of CustomTabEntity, and an ArrayList of TabEntity cannot be
        // passed for it in Java generics, so each entry is copied into a new list.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        for (TabEntity mTitleBean : slideBeanList) {
            list.add(new TabEntity(mTitleBean.getTabTitle(), mTitleBean.getSubTitle()));
        }
        tablayout.setTabData(list);
        viewPager.setAdapter(viewPagerAdapter);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching to a different page fires onPageSelected below, which also resets the
                // edit modes.
                viewPager.setCurrentItem(position);
                choose_position = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);
                choose_position = position;
                // Any page change leaves both edit modes. Fragments 0 and 2 are told through
                // editGoods, and the button text is refreshed to match.
                saleEdit = false;
                warehouseEdit = false;
                if (shopListFragment0 != null) {
                    shopListFragment0.editGoods();
                }
                if (shopListFragment2 != null) {
                    shopListFragment2.editGoods();
                }
                setTabRight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would keep a reference to the destroyed activity and still
        // deliver refresh events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置右侧按钮文字
     */
    private void setTabRight(int position) {
        // Shows 编辑 (Edit) when the tab's mode is off and 完成 (Done) when it is on. For example,
        // position 2 with warehouseEdit true gives 完成, while positions 1 and 3 give empty text.
        if (position == 0) {
            if (!saleEdit) {
                setTitleRight("编辑");
            } else {
                setTitleRight("完成");
            }
        } else if (position == 2) {
            if (!warehouseEdit) {
                setTitleRight("编辑");
            } else {
                setTitleRight("完成");
            }
        } else {
            setTitleRight("");
        }
    }


}
