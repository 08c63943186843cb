/*
 * Connects IOTNotificationActivity to its layout through ButterKnife. The constructor finds each
 * required view under a root view, assigns it to the activity's bound field, and attaches
 * debounced click listeners to bar_icon and error_btn_retry, both of which call the activity's
 * onClick. unbind nulls those fields and detaches the listeners, and it can run only once.
 */
package com.galdetor.raqtan.Asset.iOT.IOTNotification;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IOTNotificationActivity_ViewBinding implements Unbinder {
  private IOTNotificationActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View barIconView;

  private View errorBtnRetryView;

  @UiThread
  public IOTNotificationActivity_ViewBinding(IOTNotificationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // The activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IOTNotificationActivity_ViewBinding(
    final IOTNotificationActivity target,
    View source
  ) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is missing from the
    // layout.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.err_layout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'err_layout'", RelativeLayout.class);
    target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
    target.no_notification_box = Utils.findRequiredViewAsType(source, R.id.no_notification_box, "field 'no_notification_box'", RelativeLayout.class);
    target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotification, "field 'recyclerViewNotification'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    barIconView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap on close or retry
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_btn_retry, "method 'onClick'");
    errorBtnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IOTNotificationActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.err_layout = null;
    target.error_layout = null;
    target.no_notification_box = null;
    target.recyclerViewNotification = null;

    // Removing the listeners breaks their references back to the activity before the view
    // references are dropped.
    barIconView.setOnClickListener(null);
    barIconView = null;
    errorBtnRetryView.setOnClickListener(null);
    errorBtnRetryView = null;
  }
}
