/*
 * Connects FeedBackActivity's four view fields to their layout views by id, and sets each back to
 * null on unbind.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no view given, lookups search under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type.
    target.etFeedBeack = Utils.findRequiredViewAsType(source, R.id.et_feed_beack, "field 'etFeedBeack'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycleView'", RecyclerView.class);
    target.btnFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_feed_back, "field 'btnFeedBack'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedBeack = null;
    target.recycleView = null;
    target.btnFeedBack = null;
    target.tvNumber = null;
  }
}
