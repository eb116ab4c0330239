/*
 * Binds ConfirmOrderActivity's ten text and list fields to layout views and routes clicks on the
 * three pay options, the pay button and the address row to onViewClicked. Each clickable view is
 * kept in its own field so unbind can remove its listener. The listeners are
 * DebouncingOnClickListener, which ignores a further click until the main thread has handled the
 * first. unbind clears all fields and listeners and may be called only once.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Held only so unbind can detach the click listeners; the activity never sees these views.
   */
  private View llAccountView;
  private View llAlipayView;
  private View llWechatView;
  private View btnPaySureView;
  private View layoutAddressView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before it is copied to that view's own field.
    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvWechatPay = Utils.findRequiredViewAsType(source, R.id.tv_wechat_pay, "field 'tvWechatPay'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // Looked up without a type check, since only a click listener is attached; a missing id fails
    // here, naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same method, which tells them apart by getId.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_sure, "method 'onViewClicked'");
    btnPaySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onViewClicked'");
    layoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvName = null;
    target.tvMobile = null;
    target.recycleView = null;
    target.tvDeliveryPrice = null;
    target.tvTotalPrice = null;
    target.tvAlipay = null;
    target.tvWechatPay = null;
    target.tvAccount = null;
    target.tvOrderPrice = null;

    // Removing each listener stops later clicks from reaching the activity through the anonymous
    // listeners, which hold target.
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    btnPaySureView.setOnClickListener(null);
    btnPaySureView = null;
    layoutAddressView.setOnClickListener(null);
    layoutAddressView = null;
  }
}
