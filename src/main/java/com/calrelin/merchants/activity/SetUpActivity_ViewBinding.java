/*
 * Wires SetUpActivity's annotated view fields to views found by id, following the ButterKnife
 * Unbinder pattern, and nulls them again on unbind. One constructor looks the views up in the
 * activity's window decor view, and the other takes any root view. The layout must already be
 * inflated before either runs.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextAndTextViewLeft;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(SetUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field in that error message.
    target.ttPasswordChange = Utils.findRequiredViewAsType(source, R.id.tt_password_change, "field 'ttPasswordChange'", TextAndTextViewLeft.class);
    target.tvPhotoSize = Utils.findRequiredViewAsType(source, R.id.tv_photo_size, "field 'tvPhotoSize'", TextView.class);
    target.llPhotoClear = Utils.findRequiredViewAsType(source, R.id.ll_photo_clear, "field 'llPhotoClear'", LinearLayout.class);
    target.ttFeedback = Utils.findRequiredViewAsType(source, R.id.tt_feedback, "field 'ttFeedback'", TextAndTextViewLeft.class);
    target.ttAbout = Utils.findRequiredViewAsType(source, R.id.tt_about, "field 'ttAbout'", TextAndTextViewLeft.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_login_out, "field 'btnLoginOut'", TextView.class);
    target.ttAgreement = Utils.findRequiredViewAsType(source, R.id.tt_agreement, "field 'ttAgreement'", TextAndTextViewLeft.class);
    target.ttSecret = Utils.findRequiredViewAsType(source, R.id.tt_secret, "field 'ttSecret'", TextAndTextViewLeft.class);
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // A second unbind is refused. The target reference is cleared before the fields, so the
    // binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttPasswordChange = null;
    target.tvPhotoSize = null;
    target.llPhotoClear = null;
    target.ttFeedback = null;
    target.ttAbout = null;
    target.btnLoginOut = null;
    target.ttAgreement = null;
    target.ttSecret = null;
  }
}
