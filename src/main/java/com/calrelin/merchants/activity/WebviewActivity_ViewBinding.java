/*
 * Binds an activity's web view and progress bar from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root, which must contain both ids.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressBar = null;
  }
}
