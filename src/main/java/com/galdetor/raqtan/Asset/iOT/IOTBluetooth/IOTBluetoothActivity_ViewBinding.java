/*
 * Attaches IOTBluetoothActivity's toolbar and refresh-layout fields from a root view and routes
 * bar_icon clicks to onClick with the clicked view, so that method can switch on its id. unbind
 * clears those fields and the listener, and throws if called twice.
 */
package com.galdetor.raqtan.Asset.iOT.IOTBluetooth;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IOTBluetoothActivity_ViewBinding implements Unbinder {
  private IOTBluetoothActivity target;

  private View barIconView;

  /**
   * Searches the window's decor view, so the ids must already be in the content layout.
   */
  public IOTBluetoothActivity_ViewBinding(IOTBluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IOTBluetoothActivity_ViewBinding(final IOTBluetoothActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'onClick'");
    barIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTBluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smoothRefreshLayout = null;

    barIconView.setOnClickListener(null);
    barIconView = null;
  }
}
