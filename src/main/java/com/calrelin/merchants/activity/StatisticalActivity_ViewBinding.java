/*
 * Fills StatisticalActivity's eight view fields by looking up their ids in a view tree, and sets
 * them all back to null in unbind.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.github.mikephil.charting.charts.BarChart;

public class StatisticalActivity_ViewBinding implements Unbinder {
  private StatisticalActivity target;

  public StatisticalActivity_ViewBinding(StatisticalActivity target) {
    // Looks in the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticalActivity_ViewBinding(StatisticalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    // The line field is declared as a plain View, so no type is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.recyclerViewDeal = Utils.findRequiredViewAsType(source, R.id.recycler_view_deal, "field 'recyclerViewDeal'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatisticalActivity target = this.target;
    // Clearing is allowed once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvNumber = null;
    target.tvSymbol = null;
    target.tvPrice = null;
    target.barChart = null;
    target.tvDealTime = null;
    target.line = null;
    target.recyclerViewDeal = null;
  }
}
