/*
 * Binds GoodsDetailActivity's view fields through ButterKnife. The constructor looks up each view
 * by id inside a root view and stores it on the activity, and unbind clears those fields again.
 * The binding must be created after the activity's content view is set, because the lookups run at
 * once, and unbind may be called only once.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the given type, and the quoted
   * field name appears in that error.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAnnotation = Utils.findRequiredViewAsType(source, R.id.tv_annotation, "field 'tvAnnotation'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.webView, "field 'tvGoodsDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvAnnotation = null;
    target.tvGoodsPrice = null;
    target.tvAddCart = null;
    target.viewPager = null;
    target.tvGoodsDetail = null;
  }
}
