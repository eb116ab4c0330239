/*
 * Butter Knife binder for BalancePaymentsRecordsActivity. It looks up the tab strip and the pager
 * by id and stores them in the activity, and unbind sets them back to null.
 */
package com.calrelin.merchants.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.tablayout.CommonTabLayout;

public class BalancePaymentsRecordsActivity_ViewBinding implements Unbinder {
    private BalancePaymentsRecordsActivity target;

    public BalancePaymentsRecordsActivity_ViewBinding(BalancePaymentsRecordsActivity target) {
        // Searches from the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public BalancePaymentsRecordsActivity_ViewBinding(BalancePaymentsRecordsActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or holds a view of the wrong class.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BalancePaymentsRecordsActivity target = this.target;
        // Unbinding twice throws rather than being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tablayout = null;
        target.viewPager = null;
    }
}
