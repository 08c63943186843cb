/*
 * Wires IOTWifiActivity to its layout by looking up each bound view by id and storing it in the
 * activity's fields. It also attaches click listeners that call back() and connect(). The two
 * clickable views are kept so that unbind can detach their listeners. unbind nulls every field it
 * set, and calling it a second time throws.
 */
package com.galdetor.raqtan.Asset.iOT.IOTWifi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

/**
 * Binds IOTWifiActivity's fields and sends clicks on bar_icon and btnConnect to back and connect.
 */
public class IOTWifiActivity_ViewBinding implements Unbinder {
  private IOTWifiActivity target;

  /**
   * view7f0900f3 holds the bar_icon view, and view7f0900a1 below holds btnConnect.
   */
  private View view7f0900f3;

  private View view7f0900a1;

  @UiThread
  public IOTWifiActivity_ViewBinding(IOTWifiActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IOTWifiActivity_ViewBinding(final IOTWifiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tvDeviceName, "field 'tvDeviceName'", TextView.class);
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.etWifiName, "field 'etWifiName'", EditText.class);
    target.errMsgWifiName = Utils.findRequiredViewAsType(source, R.id.errMsgWifiName, "field 'errMsgWifiName'", TextView.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.etWifiPassword, "field 'etWifiPassword'", EditText.class);
    target.errMsgWifiPassword = Utils.findRequiredViewAsType(source, R.id.errMsgWifiPassword, "field 'errMsgWifiPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_icon, "method 'back'");
    view7f0900f3 = view;
    // DebouncingOnClickListener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'connect'");
    // The same view is both the btnConnect field and the target of connect, so it is cast once and
    // kept for unbind.
    target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", Button.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IOTWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.tvDeviceName = null;
    target.etWifiName = null;
    target.errMsgWifiName = null;
    target.etWifiPassword = null;
    target.errMsgWifiPassword = null;
    target.btnConnect = null;

    // The listeners are removed too, so the views no longer hold references back to the activity.
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
