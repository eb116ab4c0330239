/*
 * Binds the views of ShopListFragment's layout to its annotated fields. The constructor looks up
 * each view by id, checks its type and assigns it, and unbind clears every field again.
 */
package com.calrelin.merchants.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  /**
   * Each lookup is a required one and fails with a message that names the field when the id is
   * missing or the view has another type.
   */
  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    this.target = target;

    target.btnAddShop = Utils.findRequiredViewAsType(source, R.id.btn_add_shop, "field 'btnAddShop'", TextView.class);
    target.btnGoodsClassify = Utils.findRequiredViewAsType(source, R.id.btn_goods_classify, "field 'btnGoodsClassify'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipre_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // Clearing target marks the binding as used up, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddShop = null;
    target.btnGoodsClassify = null;
    target.recycleView = null;
    target.swipeRefreshLayout = null;
    target.tvCheckAll = null;
    target.btnSure = null;
    target.llEdit = null;
  }
}
