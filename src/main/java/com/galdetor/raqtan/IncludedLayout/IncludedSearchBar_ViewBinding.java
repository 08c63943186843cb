/*
 * Binds IncludedSearchBar's text field and clear icon from the given root and nulls both on
 * unbind.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IncludedSearchBar_ViewBinding implements Unbinder {
  private IncludedSearchBar target;

  @UiThread
  public IncludedSearchBar_ViewBinding(IncludedSearchBar target, View source) {
    this.target = target;

    // The field is typed EditText, so the view at R.id.search must be one or the lookup throws.
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search, "field 'search_text'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.cancel_icon, "field 'clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedSearchBar target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_text = null;
    target.clear = null;
  }
}
