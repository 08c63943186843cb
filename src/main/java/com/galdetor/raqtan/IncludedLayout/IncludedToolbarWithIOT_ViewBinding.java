/*
 * Binds IncludedToolbarWithIOT's four views from the root the caller passes and nulls them on
 * unbind.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IncludedToolbarWithIOT_ViewBinding implements Unbinder {
  private IncludedToolbarWithIOT target;

  @UiThread
  public IncludedToolbarWithIOT_ViewBinding(IncludedToolbarWithIOT target, View source) {
    this.target = target;

    // These lookups run in a different order from the holder's fields, and each assignment stands
    // alone. A missing id throws before any later field is set.
    target.bar_icon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'bar_icon'", ImageView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.ivIOT = Utils.findRequiredViewAsType(source, R.id.ivIOT, "field 'ivIOT'", ImageView.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.ivBluetooth, "field 'ivBluetooth'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedToolbarWithIOT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point a second unbind throws.
    this.target = null;

    // Nulling every field means the holder no longer keeps the included views reachable.
    target.bar_icon = null;
    target.bar_title = null;
    target.ivIOT = null;
    target.ivBluetooth = null;
  }
}
