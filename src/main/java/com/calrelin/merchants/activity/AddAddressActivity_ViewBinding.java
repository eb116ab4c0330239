/*
 * Wires AddAddressActivity's fields to views found by id under a source view, and routes taps on
 * the position and add views to onViewClicked; unbind reverses all of it.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View tvPositionView;

  private View tvAddView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Without an explicit source, the activity's decor view is searched, so setContentView must
    // have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // The clickable views are kept in fields so unbind can detach their listeners.
    tvPositionView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread re-enables it
    // after a handled click, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.switchIsDefault = Utils.findRequiredViewAsType(source, R.id.switch_is_default, "field 'switchIsDefault'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
    target.tvPosition = null;
    target.etDetail = null;
    target.layoutAddress = null;
    target.switchIsDefault = null;
    target.tvAdd = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
