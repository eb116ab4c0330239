/*
 * Binds the withdraw screen's eight views to WithdrawActivity's fields and releases them.
 * Construction looks up each id under the given root, which is the window decor view by default,
 * and casts it. A missing view or a view of another type fails with the quoted field name, so the
 * layout must contain every id. unbind clears the target reference before the fields, so only the
 * first call succeeds, and the activity's view fields are null afterwards.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.tvWithdrawAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all_money, "field 'tvWithdrawAllMoney'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.btnBinding = Utils.findRequiredViewAsType(source, R.id.btn_binding, "field 'btnBinding'", TextView.class);
    target.tvAliAcc = Utils.findRequiredViewAsType(source, R.id.tv_ali_acc, "field 'tvAliAcc'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    target.llAlipayBind = Utils.findRequiredViewAsType(source, R.id.ll_alipay_bind, "field 'llAlipayBind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A null target means unbind already ran; throwing reports the repeated call instead of
    // ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawAllMoney = null;
    target.etWithdrawMoney = null;
    target.llAlipay = null;
    target.llWechat = null;
    target.btnBinding = null;
    target.tvAliAcc = null;
    target.btnSure = null;
    target.llAlipayBind = null;
  }
}
