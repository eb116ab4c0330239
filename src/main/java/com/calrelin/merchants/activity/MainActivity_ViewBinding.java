/*
 * Wires MainActivity's @BindView fields to views found under a given root view: the constructor
 * assigns each field, and unbind() sets every one back to null. The one-argument constructor uses
 * the activity window's decor view as the root, so it must run after the layout has been set. Each
 * lookup is required, so a missing id or a view of another class fails at bind time, and the
 * quoted field name appears in the error. unbind() may be called only once; a second call throws.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), then set to null, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the whole window content, so every id in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted description labels the error when the view is absent or of the wrong class; for
    // example, a TextView at iv_business would fail the ImageView check.
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.flScan = Utils.findRequiredViewAsType(source, R.id.fl_scan, "field 'flScan'", FrameLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvBusinessManager = Utils.findRequiredViewAsType(source, R.id.tv_business_manager, "field 'tvBusinessManager'", TextView.class);
    target.tvGoodsManager = Utils.findRequiredViewAsType(source, R.id.tv_goods_manager, "field 'tvGoodsManager'", TextView.class);
    target.tvOrderManager = Utils.findRequiredViewAsType(source, R.id.tv_order_manager, "field 'tvOrderManager'", TextView.class);
    target.tvDataStatistics = Utils.findRequiredViewAsType(source, R.id.tv_data_statistics, "field 'tvDataStatistics'", TextView.class);
    target.tvAssets = Utils.findRequiredViewAsType(source, R.id.tv_assets, "field 'tvAssets'", TextView.class);
    target.tvBusinessCode = Utils.findRequiredViewAsType(source, R.id.tv_business_code, "field 'tvBusinessCode'", TextView.class);
    target.tvReplenishMall = Utils.findRequiredViewAsType(source, R.id.tv_replenish_mall, "field 'tvReplenishMall'", TextView.class);
    target.tvDayinset = Utils.findRequiredViewAsType(source, R.id.tv_dayinset, "field 'tvDayinset'", TextView.class);
    target.tvDzht = Utils.findRequiredViewAsType(source, R.id.tv_dzht, "field 'tvDzht'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_set_up, "field 'tvSetUp'", LinearLayout.class);
    target.ll_today = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'll_today'", LinearLayout.class);
    target.ll_today_text = Utils.findRequiredViewAsType(source, R.id.ll_today_text, "field 'll_today_text'", LinearLayout.class);
    target.tvWaitOrder = Utils.findRequiredViewAsType(source, R.id.tv_wait_order, "field 'tvWaitOrder'", TextView.class);
    target.tvBgStatus = Utils.findRequiredViewAsType(source, R.id.tv_bg_status, "field 'tvBgStatus'", TextView.class);
    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.tvOrderNew = Utils.findRequiredViewAsType(source, R.id.tv_order_new, "field 'tvOrderNew'", TextView.class);
    target.tvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tvWaiting'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Checked before any field is touched, so a second call throws without changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views; after this the fields must
    // not be used until a new binding is made.
    target.ivBusiness = null;
    target.tvBusinessName = null;
    target.flScan = null;
    target.tvMoney = null;
    target.tvOrder = null;
    target.tvBusinessManager = null;
    target.tvGoodsManager = null;
    target.tvOrderManager = null;
    target.tvDataStatistics = null;
    target.tvAssets = null;
    target.tvBusinessCode = null;
    target.tvReplenishMall = null;
    target.tvDayinset = null;
    target.tvDzht = null;
    target.tvKefu = null;
    target.tvSetUp = null;
    target.ll_today = null;
    target.ll_today_text = null;
    target.tvWaitOrder = null;
    target.tvBgStatus = null;
    target.tvStoreStatus = null;
    target.tvOrderNew = null;
    target.tvWaiting = null;
  }
}
