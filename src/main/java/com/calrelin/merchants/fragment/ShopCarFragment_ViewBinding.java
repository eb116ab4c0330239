/*
 * Connects ShopCarFragment's view fields to views in its inflated layout by resource id, and
 * disconnects them again. The constructor looks up each id under source, and unbind clears every
 * field and drops the target.
 */
package com.calrelin.merchants.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Each lookup needs the view to exist and to have the field's type. Otherwise Butter Knife
   * throws, naming the field in the message.
   */
  public ShopCarFragment_ViewBinding(ShopCarFragment target, View source) {
    this.target = target;

    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    target.tvCheckAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_all_price, "field 'tvCheckAllPrice'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.dialogNumberEdit = Utils.findRequiredViewAsType(source, R.id.dialog_number_edit, "field 'dialogNumberEdit'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCarFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that touches them later would fail.
    target.tvAll = null;
    target.rlBtnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvCheckAll = null;
    target.tvCheckAllPrice = null;
    target.btnSure = null;
    target.llPrice = null;
    target.dialogNumberEdit = null;
    target.etNumber = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
