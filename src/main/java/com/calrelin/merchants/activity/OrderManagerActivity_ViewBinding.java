/*
 * Finds the views that OrderManagerActivity declares as fields and assigns them, then clears those
 * same fields when unbind runs. The constructor that takes only the activity searches under the
 * window's decor view. The two-argument constructor accepts any root, so the same lookup also
 * works on a supplied layout. Every lookup is required: a missing id, or a view of another class,
 * stops construction with an exception that names the field. unbind may run only once, because it
 * drops the target reference before it clears the fields.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;
import com.calrelin.merchants.widget.tablayout.SlidingTabLayout;

public class OrderManagerActivity_ViewBinding implements Unbinder {
  private OrderManagerActivity target;

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target) {
    // The decor view is the top of the activity's window, so the content view must already be set
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagerActivity_ViewBinding(OrderManagerActivity target, View source) {
    this.target = target;

    // etSearch is typed as TextView, so an EditText in the layout also fits, but code using this
    // field sees only TextView methods.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.tvFiltrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", FrameLayout.class);
    target.rbOrder = Utils.findRequiredViewAsType(source, R.id.rb_order, "field 'rbOrder'", RadioButton.class);
    target.rbAfterSales = Utils.findRequiredViewAsType(source, R.id.rb_after_sales, "field 'rbAfterSales'", RadioButton.class);
    target.rgTitle = Utils.findRequiredViewAsType(source, R.id.rg_title, "field 'rgTitle'", RadioGroup.class);
    // The order pair uses SlidingTabLayout and the sales pair uses CommonTabLayout; changing
    // either widget class in the layout means changing the class given here too.
    target.orderTablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTablayout'", SlidingTabLayout.class);
    target.orderViewPager = Utils.findRequiredViewAsType(source, R.id.order_viewPager, "field 'orderViewPager'", ViewPager.class);
    target.salesTablayout = Utils.findRequiredViewAsType(source, R.id.sales_tablayout, "field 'salesTablayout'", CommonTabLayout.class);
    target.salesViewPager = Utils.findRequiredViewAsType(source, R.id.sales_viewPager, "field 'salesViewPager'", ViewPager.class);
    target.tvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tvWaiting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagerActivity target = this.target;
    // The target is read and cleared before any field is nulled, so a second unbind call fails
    // here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvFiltrate = null;
    target.rlBtnBack = null;
    target.rbOrder = null;
    target.rbAfterSales = null;
    target.rgTitle = null;
    target.orderTablayout = null;
    target.orderViewPager = null;
    target.salesTablayout = null;
    target.salesViewPager = null;
    target.tvWaiting = null;
  }
}
