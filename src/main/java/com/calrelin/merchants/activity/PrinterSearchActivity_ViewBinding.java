/*
 * Binds PrinterSearchActivity's views and sends clicks on the printer icon and on the search
 * button to the activity's single onViewClicked method. The two clickable views are also kept in
 * this class's own fields, so unbind can remove their listeners after the activity's fields are
 * nulled. All lookups are required and type-checked against the layout. Binding runs from a root
 * view, which by default is the window's decor view, and unbind works only once.
 */
package com.calrelin.merchants.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrelin.merchants.R;

public class PrinterSearchActivity_ViewBinding implements Unbinder {
  private PrinterSearchActivity target;

  private View iconPrinterView;

  private View btnSearchView;

  @UiThread
  public PrinterSearchActivity_ViewBinding(PrinterSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterSearchActivity_ViewBinding(final PrinterSearchActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here, unlike for the other fields, because the raw view is also
    // needed to attach a listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.icon_printer, "field 'iconPrinter' and method 'onViewClicked'");
    target.iconPrinter = Utils.castView(view, R.id.icon_printer, "field 'iconPrinter'", TextView.class);
    iconPrinterView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners pass the clicked view, so onViewClicked must check its id to tell the
        // icon from the search button.
        target.onViewClicked(clickedView);
      }
    });
    target.tvPrinterStatus = Utils.findRequiredViewAsType(source, R.id.tv_printer_status, "field 'tvPrinterStatus'", TextView.class);
    target.tvPrinterName = Utils.findRequiredViewAsType(source, R.id.tv_printer_name, "field 'tvPrinterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconPrinter = null;
    target.tvPrinterStatus = null;
    target.tvPrinterName = null;
    target.btnSearch = null;
    target.ll = null;
    target.tvSearchTitle = null;
    target.recyclerView = null;
    target.tvHelp = null;

    // The listeners are removed after the activity's fields are nulled; at this point the saved
    // views are this class's only remaining references to the clickable views.
    iconPrinterView.setOnClickListener(null);
    iconPrinterView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
