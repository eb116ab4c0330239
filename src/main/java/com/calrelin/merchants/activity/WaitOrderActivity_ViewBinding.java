/*
 * Binds WaitOrderActivity's frame layout field to R.id.fl, found in the window's decor view by
 * default, and fails if it is missing or not a FrameLayout; unbind nulls the field and throws if
 * bindings were already cleared.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class WaitOrderActivity_ViewBinding implements Unbinder {
    private WaitOrderActivity target;

    public WaitOrderActivity_ViewBinding(WaitOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaitOrderActivity_ViewBinding(WaitOrderActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WaitOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
    }
}
