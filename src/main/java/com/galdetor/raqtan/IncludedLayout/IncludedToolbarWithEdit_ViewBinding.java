/*
 * Binds IncludedToolbarWithEdit's icon, editBtn and title from a root that the caller supplies,
 * since the holder has no window. Unbind nulls all three.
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

public class IncludedToolbarWithEdit_ViewBinding implements Unbinder {
  private IncludedToolbarWithEdit target;

  @UiThread
  public IncludedToolbarWithEdit_ViewBinding(IncludedToolbarWithEdit target, View source) {
    this.target = target;

    target.bar_icon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'bar_icon'", ImageView.class);
    // editBtn is looked up as a TextView, so any TextView subclass at this id, including a Button,
    // satisfies it.
    target.editBtn = Utils.findRequiredViewAsType(source, R.id.editBtn, "field 'editBtn'", TextView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedToolbarWithEdit target = this.target;
    // The target is dropped before the fields, so a repeated call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_icon = null;
    target.editBtn = null;
    target.bar_title = null;
  }
}
