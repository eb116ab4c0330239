/*
 * Binds ShopOrderFragment's tab strip, pager, back button and title to their fields through
 * required, type-checked lookups by id. unbind clears those four fields and can run only once.
 */
package com.calrelin.merchants.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;

public class ShopOrderFragment_ViewBinding implements Unbinder {
  private ShopOrderFragment target;

  public ShopOrderFragment_ViewBinding(ShopOrderFragment target, View source) {
    this.target = target;

    target.salesTablayout = Utils.findRequiredViewAsType(source, R.id.sales_tablayout, "field 'salesTablayout'", CommonTabLayout.class);
    target.salesViewPager = Utils.findRequiredViewAsType(source, R.id.sales_viewPager, "field 'salesViewPager'", ViewPager.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopOrderFragment target = this.target;
    // A cleared target means unbind has already run, so a second call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.salesTablayout = null;
    target.salesViewPager = null;
    target.rlBtnBack = null;
    target.tvTitle = null;
  }
}
