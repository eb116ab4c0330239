/*
 * Screen for orders waiting to be accepted: it sets its title and places an OrderListFragment into
 * its FrameLayout.
 */
package com.calrelin.merchants.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.calrelin.merchants.R;
import com.calrelin.merchants.base.BaseActivity;
import com.calrelin.merchants.fragment.OrderListFragment;

public class WaitOrderActivity extends BaseActivity {
    @BindView(R.id.fl)
    FrameLayout frameLayout;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wait_order;
    }

    @Override
    protected void initView() {
        setTitle("待接单");
    }

    @Override
    protected void initDatas() {
        // The fragment is added into R.id.fl with the two string arguments "13" and "2".
        OrderListFragment fragment = OrderListFragment.newInstance("13", "2");
        getSupportFragmentManager().beginTransaction().add(R.id.fl,fragment).commit();

    }
}
