/*
 * Butter Knife binder for BillActivity. It finds the month label, totals label, list and refresh
 * layout by id and assigns them to the activity, and unbind sets them back to null.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    public BillActivity_ViewBinding(BillActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has the wrong class, so a layout
        // change that drops a view fails at bind time, not later.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTime = null;
        target.tvDetail = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
