/*
 * Connects ContractActivity's three view fields to their layout views by id, and sets them back to
 * null on unbind.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  public ContractActivity_ViewBinding(ContractActivity target) {
    // With no view given, lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.recyclerView = null;
    target.btnUpdate = null;
  }
}
