/*
 * Fills the target's toolbar fields once when constructed; unbind then clears them, and the
 * binding supports only one such cycle.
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

/**
 * Binds icon, scan icon and title from the source view and nulls all three on unbind.
 */
public class IncludedToolbarWithBarCode_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private IncludedToolbarWithBarCode target;

  @UiThread
  public IncludedToolbarWithBarCode_ViewBinding(IncludedToolbarWithBarCode target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // type, so construction fails for a layout lacking any of the three.
    target.bar_icon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'bar_icon'", ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'ivScan'", ImageView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedToolbarWithBarCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_icon = null;
    target.ivScan = null;
    target.bar_title = null;
  }
}
