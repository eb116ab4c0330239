/*
 * Runs a shop screen with three tabs (category, cart and orders), each backed by a fragment in one
 * container. EnterMallActivity first fetches cart data, saves the cart list through SpManager and
 * only then launches the activity with the delivery price as an extra. On start, initView reads
 * that extra, registers for EventBus events, wires the tabs and adds the fragments, and initDatas
 * then fills the goods-count badge. Each posted CartEvent refreshes the badge from SpManager.
 */
package com.calrelin.merchants.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.base.BaseFragment;
import com.calrelin.merchants.bean.CartData;
import com.calrelin.merchants.bean.CartEvent;
import com.calrelin.merchants.fragment.ClassifyFragment;
import com.calrelin.merchants.fragment.ShopCarFragment;
import com.calrelin.merchants.fragment.ShopOrderFragment;
import com.calrelin.merchants.net.observable.NetDefaultObservable;
import com.calrelin.merchants.net.service.HttpService;
import com.calrelin.merchants.util.SpManager;
import com.calrelin.merchants.widget.TabCustom;
import com.jakewharton.rxbinding2.view.RxView;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallActivity extends BaseActivity {

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tab_classify)
    TabCustom tabClassify;
    @BindView(R.id.tab_shopcar)
    TabCustom tabShopcar;
    @BindView(R.id.tab_order)
    TabCustom tabOrder;
    @BindView(R.id.tv_goods_number)
    TextView tvGoodsNumber;

    private String delivery_price;
    private ClassifyFragment classifyFragment;
    private ShopCarFragment shopCarFragment;
    private ShopOrderFragment shopOrderFragment;

    /**
     * The activity starts only from onNext, so it opens only after cart data has arrived. RxLife
     * ties the request to mActivity's lifecycle and delivers the result on the main thread.
     */
    public static void EnterMallActivity(BaseActivity mActivity){
        HttpService.getCartsData()
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new NetDefaultObservable<CartData>(mActivity) {
                    @Override
                    public void onNext(CartData data){
                        super.onNext(data);
                        // The cart list is stored before startActivity, so it is already saved
                        // when MallActivity is created.
                        SpManager.setCartsList(data.getCarts());
                        mActivity.startActivity(new Intent(mActivity, MallActivity.class)
                                .putExtra("delivery_price",data.getDelivery_price()));
                    }
                });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void initView() {
        // This is null when the activity is started without the extra, and it is passed unchanged
        // to ShopCarFragment.
        delivery_price = getIntent().getStringExtra("delivery_price");
        // This registration is paired with unregister in onDestroy. EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        initTab();
        initFragment();
    }

    @Override
    protected void initDatas() {
        setGoodsNumber();

    }

    private void initFragment() {
        shopOrderFragment = new ShopOrderFragment();
        shopCarFragment = ShopCarFragment.newInstance(delivery_price);
        classifyFragment = new ClassifyFragment();
        // All three fragments are added once and then only hidden or shown, so switching tabs
        // keeps each fragment's state instead of recreating it. Those the system restores into
        // the container when the activity is recreated are removed, so it holds only this set.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fl) transaction.remove(restored);
        }
        transaction
                .add(R.id.fl, shopOrderFragment)
                .add(R.id.fl, shopCarFragment)
                .add(R.id.fl, classifyFragment)
                .commit();
        // Category is the first visible page, matching the tab that initTab marks as selected.
        switchFragment(classifyFragment);
    }

    private void initTab() {
        switchTabs(tabClassify);
        // throttleFirst passes a click and drops the others for 300 ms. For example, clicks at 0,
        // 100 and 350 ms pass at 0 and 350.
        RxView.clicks(tabClassify)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    switchFragment(classifyFragment);
                    switchTabs(tabClassify);
                });
        RxView.clicks(tabShopcar)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    switchFragment(shopCarFragment);
                    switchTabs(tabShopcar);
                });
        RxView.clicks(tabOrder)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    switchFragment(shopOrderFragment);
                    switchTabs(tabOrder);
                });
    }

    /**
     * Every tab is cleared before the chosen one is set, so only one tab shows as selected.
     */
    private void switchTabs(TabCustom custom) {
        tabShopcar.setSelect(false);
        tabOrder.setSelect(false);
        tabClassify.setSelect(false);
        custom.setSelect(true);
    }

    /**
     * All three are hidden and the target is shown in one transaction, so exactly one fragment is
     * visible after commit.
     */
    private void switchFragment(BaseFragment baseFragment) {
        getSupportFragmentManager().beginTransaction()
                .hide(shopOrderFragment)
                .hide(shopCarFragment)
                .hide(classifyFragment)
                .show(baseFragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery lets the handler update views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsRefreshListener(CartEvent event) {
        setGoodsNumber();
    }

    private void setGoodsNumber() {
        // The count is stored as text. A null or empty value hides the badge rather than showing a
        // blank one.
        if (TextUtils.isEmpty(SpManager.getGoodsSize())) {
            tvGoodsNumber.setVisibility(View.GONE);
        } else {
            tvGoodsNumber.setVisibility(View.VISIBLE);
            tvGoodsNumber.setText(SpManager.getGoodsSize());
        }
    }
}
