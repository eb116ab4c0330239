/*
 * Binds PrintActivity's printer-connection row and its two toggle texts from a root view, which by
 * default is the window's decor view, and nulls them in unbind. All three ids are required and
 * type-checked, so the layout must keep tt_connect as a TextAndTextViewLeft and both toggles as
 * TextViews. A second unbind throws because the target is cleared first.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;
import com.calrelin.merchants.widget.TextAndTextViewLeft;

public class PrintActivity_ViewBinding implements Unbinder {
  private PrintActivity target;

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target, View source) {
    this.target = target;

    target.ttConnect = Utils.findRequiredViewAsType(source, R.id.tt_connect, "field 'ttConnect'", TextAndTextViewLeft.class);
    target.cbAuto = Utils.findRequiredViewAsType(source, R.id.cb_auto, "field 'cbAuto'", TextView.class);
    target.cbVoice = Utils.findRequiredViewAsType(source, R.id.cb_voice, "field 'cbVoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttConnect = null;
    target.cbAuto = null;
    target.cbVoice = null;
  }
}
