/*
 * Looks up the six views that StoreManagerActivity marks with @BindView and assigns them to its
 * fields, then clears those fields on unbind. The one-argument constructor uses the activity
 * window's decor view as the root to search.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextAndTextViewLeft;

public class StoreManagerActivity_ViewBinding implements Unbinder {
  private StoreManagerActivity target;

  public StoreManagerActivity_ViewBinding(StoreManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has
   * another type.
   */
  public StoreManagerActivity_ViewBinding(StoreManagerActivity target, View source) {
    this.target = target;

    target.tvStoreStatus = Utils.findRequiredViewAsType(source, R.id.tv_store_status, "field 'tvStoreStatus'", TextView.class);
    target.cbStatus = Utils.findRequiredViewAsType(source, R.id.cb_status, "field 'cbStatus'", TextView.class);
    target.ttShippingFee = Utils.findRequiredViewAsType(source, R.id.tt_shipping_fee, "field 'ttShippingFee'", TextAndTextViewLeft.class);
    target.ttReduction = Utils.findRequiredViewAsType(source, R.id.tt_reduction, "field 'ttReduction'", TextAndTextViewLeft.class);
    target.ttSendingFee = Utils.findRequiredViewAsType(source, R.id.tt_sending_fee, "field 'ttSendingFee'", TextAndTextViewLeft.class);
    target.ttShippingTime = Utils.findRequiredViewAsType(source, R.id.tt_shipping_time, "field 'ttShippingTime'", TextAndTextViewLeft.class);
  }

  @Override
  public void unbind() {
    StoreManagerActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreStatus = null;
    target.cbStatus = null;
    target.ttShippingFee = null;
    target.ttReduction = null;
    target.ttSendingFee = null;
    target.ttShippingTime = null;
  }
}
