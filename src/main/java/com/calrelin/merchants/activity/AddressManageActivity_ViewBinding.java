/*
 * Binds AddressManageActivity's list and right-hand title view from a source view, which defaults
 * to the activity's decor view, and clears both on unbind.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target, View source) {
    this.target = target;

    // Lookups throw when an id is missing or the view is of the wrong type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvRight = null;
  }
}
