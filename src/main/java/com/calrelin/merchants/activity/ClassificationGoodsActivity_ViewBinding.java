/*
 * Connects ClassificationGoodsActivity's two annotated view fields to views in its layout and
 * clears them again on unbind. The one-argument constructor searches from the activity's decor
 * view. unbind may run only once; a second call throws because target has been cleared.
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

public class ClassificationGoodsActivity_ViewBinding implements Unbinder {
  private ClassificationGoodsActivity target;

  @UiThread
  public ClassificationGoodsActivity_ViewBinding(ClassificationGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationGoodsActivity_ViewBinding(ClassificationGoodsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here, naming the field, if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvRight = null;
  }
}
