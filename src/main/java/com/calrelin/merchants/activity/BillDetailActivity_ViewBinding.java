/*
 * Butter Knife binder for BillDetailActivity. It finds the amount label and the three TextItem
 * rows by id and stores them in the activity, and unbind clears them again.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextItem;

public class BillDetailActivity_ViewBinding implements Unbinder {
    private BillDetailActivity target;

    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        // Binds against the window's decor view, so the layout has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given class; the quoted field name
        // appears only in that error.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tiType = Utils.findRequiredViewAsType(source, R.id.ti_type, "field 'tiType'", TextItem.class);
        target.tiTime = Utils.findRequiredViewAsType(source, R.id.ti_time, "field 'tiTime'", TextItem.class);
        target.tiNumber = Utils.findRequiredViewAsType(source, R.id.ti_number, "field 'tiNumber'", TextItem.class);
    }

    @Override
    public void unbind() {
        BillDetailActivity target = this.target;
        // Calling unbind a second time throws, which makes repeated clean-up visible.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder's reference is cleared before the fields, so the activity no longer holds any
        // view after unbind returns.
        this.target = null;

        target.tvMoney = null;
        target.tiType = null;
        target.tiTime = null;
        target.tiNumber = null;
    }
}
