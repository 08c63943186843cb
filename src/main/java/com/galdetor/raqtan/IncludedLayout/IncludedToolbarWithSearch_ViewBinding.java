/*
 * Binds IncludedToolbarWithSearch's five views from a root that the caller supplies and nulls all
 * of them on unbind. The ids match those used by IncludedToolbar and IncludedSearchBar.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IncludedToolbarWithSearch_ViewBinding implements Unbinder {
  private IncludedToolbarWithSearch target;

  @UiThread
  public IncludedToolbarWithSearch_ViewBinding(IncludedToolbarWithSearch target, View source) {
    this.target = target;

    // The lookups run in sequence, so if one id is missing, the fields before it are already set
    // and the later ones are left untouched when the exception escapes.
    target.bar_icon = Utils.findRequiredViewAsType(source, R.id.bar_icon, "field 'bar_icon'", ImageView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.search_icon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'search_icon'", ImageView.class);
    // search_text must be an EditText at R.id.search, or the lookup throws.
    target.search_text = Utils.findRequiredViewAsType(source, R.id.search, "field 'search_text'", EditText.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.cancel_icon, "field 'clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedToolbarWithSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind works once; a second call throws.
    this.target = null;

    target.bar_icon = null;
    target.bar_title = null;
    target.search_icon = null;
    target.search_text = null;
    target.clear = null;
  }
}
