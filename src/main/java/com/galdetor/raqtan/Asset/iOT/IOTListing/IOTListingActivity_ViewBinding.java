/*
 * Looks up IOTListingActivity's views from a root view and assigns them to its fields, and routes
 * clicks on the date field and the back icon to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root, so the content must be set before binding.
 * Each required lookup fails at once if an ID is missing or has the wrong type. unbind clears the
 * fields and listeners and can run only once.
 */
package com.galdetor.raqtan.Asset.iOT.IOTListing;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

/**
 * Binds IOTListingActivity's view fields and routes the back icon and the date field to onClick.
 */
public class IOTListingActivity_ViewBinding implements Unbinder {
  private IOTListingActivity target;

  /**
   * Kept apart from target.tvSelectDate because unbind nulls the activity's field but still needs
   * the view to remove its listener.
   */
  private View viewTvSelectDate;

  private View viewBarIcon;

  @UiThread
  public IOTListingActivity_ViewBinding(IOTListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IOTListingActivity_ViewBinding(final IOTListingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // The description text is used in the failure message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tvSelectDate, "field 'tvSelectDate' and method 'onClick'");
    target.tvSelectDate = Utils.castView(view, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
    viewTvSelectDate = view;
    // Butterknife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvIotList = Utils.findRequiredViewAsType(source, R.id.rvIotList, "field 'rvIotList'", RecyclerView.class);
    target.no_data_box = Utils.findRequiredViewAsType(source, R.id.no_data_box, "field 'no_data_box'", RelativeLayout.class);
    target.no_notification_heading = Utils.findRequiredViewAsType(source, R.id.no_notification_heading, "field 'no_notification_heading'", TextView.class);
    // The back icon lives in the included toolbar, which is part of the activity's content.
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    viewBarIcon = view;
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
    IOTListingActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbar = null;
    target.tvSelectDate = null;
    target.rvIotList = null;
    target.no_data_box = null;
    target.no_notification_heading = null;

    // The listeners are cleared so the views no longer reference the activity.
    viewTvSelectDate.setOnClickListener(null);
    viewTvSelectDate = null;
    viewBarIcon.setOnClickListener(null);
    viewBarIcon = null;
  }
}
