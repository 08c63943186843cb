/*
 * Binds IncludedToolbar's icon, title and search icon from a root that the caller passes, because
 * the holder is a plain object with no window. Unbind nulls all three.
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

public class IncludedToolbar_ViewBinding implements Unbinder {
  private IncludedToolbar target;

  @UiThread
  public IncludedToolbar_ViewBinding(IncludedToolbar target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source or has the wrong type, and the message
    // names the field.
    target.bar_icon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'bar_icon'", ImageView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.search_icon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'search_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedToolbar target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_icon = null;
    target.bar_title = null;
    target.search_icon = null;
  }
}
