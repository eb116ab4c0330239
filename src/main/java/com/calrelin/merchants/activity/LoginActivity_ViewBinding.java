/*
 * Binds LoginActivity's eleven view fields and its two link click handlers through ButterKnife.
 * The constructor looks up every view at once inside a root view, so the layout must already be
 * inflated. unbind reverses this by nulling the fields and detaching the listeners, and it can run
 * only once.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The two clickable link views are kept so that unbind can remove their listeners.
   */
  private View viewUserAgreement;

  private View viewUserSecret;

  /**
   * Defaults the lookup root to the window's decor view, which holds the whole content view.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", FrameLayout.class);
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.tvLoginAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_account, "field 'tvLoginAccount'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tvLoginPassword = Utils.findRequiredViewAsType(source, R.id.tv_login_password, "field 'tvLoginPassword'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvTipPassword = Utils.findRequiredViewAsType(source, R.id.tv_tip_password, "field 'tvTipPassword'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released and forwards the rest to onViewClicked. onViewClicked tells the two links
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_secret, "method 'onViewClicked'");
    viewUserSecret = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.rlBtnBack = null;
    target.tvLoginType = null;
    target.tvLoginAccount = null;
    target.etAccount = null;
    target.tvLoginPassword = null;
    target.etPassword = null;
    target.btnSure = null;
    target.tvForgetPassword = null;
    target.tvTipPassword = null;
    target.checkbox = null;

    // The anonymous listeners capture the activity, so detaching them stops the link views from
    // holding a reference to it.
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewUserSecret.setOnClickListener(null);
    viewUserSecret = null;
  }
}
