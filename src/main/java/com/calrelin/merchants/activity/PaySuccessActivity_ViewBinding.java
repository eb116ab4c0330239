/*
 * Binds PaySuccessActivity's title-bar views and its look button from a root view, which by
 * default is the window's decor view, and nulls them again in unbind. Each id is required and
 * checked against the stated class. Renaming an id or swapping a widget type in the layout
 * therefore breaks binding with an exception that names the field. Because the target is cleared
 * before the fields, a second unbind throws instead of running silently.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // btnLook is bound as TextView, so the layout may use a Button or any other TextView subclass
    // for it.
    target.btnLook = Utils.findRequiredViewAsType(source, R.id.btn_look, "field 'btnLook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.rlBtnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlTitle = null;
    target.btnLook = null;
  }
}
