/*
 * Binds AssetDetailToolbar's icon and title from a root view that the caller supplies, since the
 * holder has no window of its own. Unbind nulls both so the holder no longer keeps the views.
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

public class AssetDetailToolbar_ViewBinding implements Unbinder {
  private AssetDetailToolbar target;

  @UiThread
  public AssetDetailToolbar_ViewBinding(AssetDetailToolbar target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or belongs to another view type.
    target.bar_icon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'bar_icon'", ImageView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDetailToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_icon = null;
    target.bar_title = null;
  }
}
