/*
 * Fills ClassifyAddActivity's editText and btnSure from the layout, starting from the decor view
 * when only the activity is given, and sets both back to null on unbind. A second unbind throws,
 * since the first clears target.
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

public class ClassifyAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind and used as the marker that the binding is still live.
   */
  private ClassifyAddActivity target;

  @UiThread
  public ClassifyAddActivity_ViewBinding(ClassifyAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyAddActivity_ViewBinding(ClassifyAddActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.btnSure = null;
  }
}
