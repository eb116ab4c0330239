/*
 * Assigns SettlementActivity's six annotated view fields from views found by id and clears them on
 * unbind, following the ButterKnife Unbinder contract. The one-argument constructor searches the
 * activity's window decor view, so the content view must be set first.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettlementActivity_ViewBinding(SettlementActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, and its
    // message names the field.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSettleNumber = Utils.findRequiredViewAsType(source, R.id.tv_settle_number, "field 'tvSettleNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSettleMoney = Utils.findRequiredViewAsType(source, R.id.tv_settle_money, "field 'tvSettleMoney'", TextView.class);
    target.recyclerView =Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

  }

  @Override
  public void unbind() {
    SettlementActivity target = this.target;
    // Unbinding twice is an error. Dropping target first means this object no longer references
    // the activity, and the nulled fields are what the activity's null checks on
    // swipeRefreshLayout guard against.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvSettleNumber = null;
    target.tvMoney = null;
    target.tvSettleMoney = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
