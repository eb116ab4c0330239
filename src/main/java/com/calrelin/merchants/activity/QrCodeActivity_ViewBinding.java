/*
 * Binds QrCodeActivity's store logo image, store name text and QR code image from a root view,
 * which by default is the window's decor view, and nulls them in unbind. Each id is required with
 * a fixed class, so switching either image to a view that is not an ImageView fails at bind time
 * with the field name in the error. The target is cleared before the fields, so calling unbind
 * twice throws.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target, View source) {
    this.target = target;

    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStore = null;
    target.tvStoreName = null;
    target.ivCode = null;
  }
}
