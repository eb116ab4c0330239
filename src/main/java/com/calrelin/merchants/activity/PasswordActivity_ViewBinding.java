/*
 * Finds PasswordActivity's title-bar save text, its three password fields, the code field and the
 * send-code button under a root view, and stores them into the activity's fields; unbind clears
 * the same six fields. Every lookup is required, so a layout that lacks one of these ids, or uses
 * another view class for it, fails at bind time with the field name in the message. Binding is
 * marked for the UI thread. unbind works once only: the target is cleared before the fields, so a
 * second call throws.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'etNewPasswordAgain'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPasswordAgain = null;
    target.etCode = null;
    target.tvSendCode = null;
  }
}
