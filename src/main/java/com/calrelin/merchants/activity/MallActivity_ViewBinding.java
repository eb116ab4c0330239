/*
 * Binds MallActivity's annotated view fields by looking up each id under a root view and casting
 * it to the field's type. unbind later clears those fields and the binder's own reference.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TabCustom;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  public MallActivity_ViewBinding(MallActivity target) {
    // The window's decor view is used as the search root, so every view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", TabCustom.class);
    target.tabShopcar = Utils.findRequiredViewAsType(source, R.id.tab_shopcar, "field 'tabShopcar'", TabCustom.class);
    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabCustom.class);
    target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl = null;
    target.tabClassify = null;
    target.tabShopcar = null;
    target.tabOrder = null;
    target.tvGoodsNumber = null;
  }
}
