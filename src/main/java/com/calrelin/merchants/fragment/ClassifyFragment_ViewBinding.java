package com.calrelin.merchants.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

/**
 * Binds the views of a ClassifyFragment layout to its fields, and clears those fields again on
 * unbind.
 */
public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all nine views.
    target.rlBtnBack = Utils.findRequiredViewAsType(source, R.id.rl_btn_back, "field 'rlBtnBack'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.classifyRecycleView = Utils.findRequiredViewAsType(source, R.id.classify_recycle_view, "field 'classifyRecycleView'", RecyclerView.class);
    target.shopRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_recycle_view, "field 'shopRecycleView'", RecyclerView.class);
    target.dialogNumberEdit = Utils.findRequiredViewAsType(source, R.id.dialog_number_edit, "field 'dialogNumberEdit'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws instead of passing silently, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the IllegalStateException above catches any later unbind
    // call.
    this.target = null;

    target.rlBtnBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.classifyRecycleView = null;
    target.shopRecycleView = null;
    target.dialogNumberEdit = null;
    target.etNumber = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
