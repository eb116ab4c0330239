/*
 * Binds the views of an OrderDetailActivity layout to the activity's fields and releases them
 * again, under the butterknife Unbinder contract. The constructor finds each view by resource id
 * under a source view and assigns it straight to the activity's package-visible field. unbind()
 * clears those same fields. Binding must finish before the activity reads any of them, and each
 * binding object can be unbound only once.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextItem;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets it to null so that a second call can be
   * detected and this object no longer refers to the activity.
   */
  private OrderDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The activity's content view must already be set when this runs, or the
   * lookups find nothing.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not under source or the view is not of the requested class,
   * and the quoted field name goes into that error so a layout mismatch points at the field. The
   * class passed must match the field's declared type: TextItem for label/value rows such as
   * prices and times, TextView or LinearLayout for the rest. If a lookup throws partway, the
   * fields assigned before it stay set.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // Only the RecyclerView instance is bound here; no adapter or layout manager is attached to
    // it.
    target.shopRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_recycle_view, "field 'shopRecycleView'", RecyclerView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextItem.class);
    target.tvShopDistribution = Utils.findRequiredViewAsType(source, R.id.tv_shop_distribution, "field 'tvShopDistribution'", TextItem.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextItem.class);
    target.tvPickGoodsPerson = Utils.findRequiredViewAsType(source, R.id.tv_pick_goods_person, "field 'tvPickGoodsPerson'", TextItem.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextItem.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvDeliveryWay = Utils.findRequiredViewAsType(source, R.id.tv_delivery_way, "field 'tvDeliveryWay'", TextItem.class);
    target.llSendAddress = Utils.findRequiredViewAsType(source, R.id.ll_send_address, "field 'llSendAddress'", LinearLayout.class);
    target.tvPickGoodsTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_goods_time, "field 'tvPickGoodsTime'", TextItem.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.tvOrderMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_message, "field 'tvOrderMessage'", TextItem.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextItem.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextItem.class);
    target.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextItem.class);
    target.llOrderMessage = Utils.findRequiredViewAsType(source, R.id.ll_order_message, "field 'llOrderMessage'", LinearLayout.class);
    // The action rows (deal, pay cancel/confirm, refuse/receive) and their containers are bound as
    // plain views, and no click listeners are attached in this class.
    target.btnDeal = Utils.findRequiredViewAsType(source, R.id.btn_deal, "field 'btnDeal'", TextView.class);
    target.llOrderDeal = Utils.findRequiredViewAsType(source, R.id.ll_order_deal, "field 'llOrderDeal'", LinearLayout.class);
    target.btnPayCancel = Utils.findRequiredViewAsType(source, R.id.btn_pay_cancel, "field 'btnPayCancel'", TextView.class);
    target.btnPaySure = Utils.findRequiredViewAsType(source, R.id.btn_pay_sure, "field 'btnPaySure'", TextView.class);
    target.llOrderPay = Utils.findRequiredViewAsType(source, R.id.ll_order_pay, "field 'llOrderPay'", LinearLayout.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", TextView.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btnReceive'", TextView.class);
    target.llOrderReceive = Utils.findRequiredViewAsType(source, R.id.ll_order_receive, "field 'llOrderReceive'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below act on the same
    // reference.
    OrderDetailActivity target = this.target;
    // A second unbind() on the same binding fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first marks this binding as spent before any activity field is
    // touched.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity keeps no view
    // references after unbinding. This list must stay in step with the constructor whenever a
    // bound field is added or removed.
    target.tvOrderName = null;
    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.shopRecycleView = null;
    target.tvShopPrice = null;
    target.tvShopDistribution = null;
    target.tvPayPrice = null;
    target.tvPickGoodsPerson = null;
    target.tvSendTime = null;
    target.tvSendAddress = null;
    target.tvDeliveryWay = null;
    target.llSendAddress = null;
    target.tvPickGoodsTime = null;
    target.llDistribution = null;
    target.llLogistics = null;
    target.tvOrderMessage = null;
    target.tvOrderTime = null;
    target.tv_pay_time = null;
    target.tv_pay_way = null;
    target.llOrderMessage = null;
    target.btnDeal = null;
    target.llOrderDeal = null;
    target.btnPayCancel = null;
    target.btnPaySure = null;
    target.llOrderPay = null;
    target.btnRefuse = null;
    target.btnReceive = null;
    target.llOrderReceive = null;
  }
}
