/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout from the given root view in the
 * constructor, and clears both in unbind. Utils.findRequiredViewAsType throws if either id is
 * missing or has another type. A second unbind call throws IllegalStateException, because the
 * target is already null.
 */
package com.calrelin.merchants.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class BPRecordListFragment_ViewBinding implements Unbinder {
  private BPRecordListFragment target;

  public BPRecordListFragment_ViewBinding(BPRecordListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BPRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
