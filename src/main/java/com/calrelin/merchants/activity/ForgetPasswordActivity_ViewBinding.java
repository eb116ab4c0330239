/*
 * Connects ForgetPasswordActivity's six view fields to their layout views by id, and sets every
 * one of them back to null on unbind.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no view given, lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type, so the layout must
    // contain all six ids.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'etNewPasswordAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etNewPassword = null;
    target.etMobile = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.etNewPasswordAgain = null;
  }
}
