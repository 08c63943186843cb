/*
 * Connects the activity's toolbar, WebView and progress bar fields to views in its layout and
 * wires the toolbar icon to back(). A lookup fails with an exception when a required view is
 * missing or has the wrong type. unbind reverses all of it.
 */
package com.galdetor.raqtan.RequestIssue;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class ThreeDCreditCardPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ThreeDCreditCardPaymentActivity target;

  /**
   * Holds the bar_icon view so unbind can detach its click listener.
   */
  private View view7f0900f3;

  public ThreeDCreditCardPaymentActivity_ViewBinding(ThreeDCreditCardPaymentActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThreeDCreditCardPaymentActivity_ViewBinding(final ThreeDCreditCardPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.wbPage = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wbPage'", WebView.class);
    target.pbPage = Utils.findRequiredViewAsType(source, R.id.pbPage, "field 'pbPage'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    view7f0900f3 = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ThreeDCreditCardPaymentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wbPage = null;
    target.pbPage = null;

    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
  }
}
