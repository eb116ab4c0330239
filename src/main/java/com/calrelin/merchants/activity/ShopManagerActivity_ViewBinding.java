/*
 * Fills ShopManagerActivity's four view fields by looking up their ids in a view tree, and nulls
 * them again in unbind.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;

public class ShopManagerActivity_ViewBinding implements Unbinder {
  private ShopManagerActivity target;

  public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ShopManagerActivity_ViewBinding(ShopManagerActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopManagerActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tvRight = null;
  }
}
