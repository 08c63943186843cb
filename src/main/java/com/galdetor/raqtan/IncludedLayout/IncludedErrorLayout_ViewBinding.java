/*
 * Binds IncludedErrorLayout's cause text and retry button from a root that the caller supplies.
 * Unbind nulls both, so the holder stops referencing the layout.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IncludedErrorLayout_ViewBinding implements Unbinder {
  private IncludedErrorLayout target;

  @UiThread
  public IncludedErrorLayout_ViewBinding(IncludedErrorLayout target, View source) {
    this.target = target;

    target.err_text_cause = Utils.findRequiredViewAsType(source, R.id.error_txt_cause, "field 'err_text_cause'", TextView.class);
    // The retry view must be a Button; a plain TextView with this id would make the lookup throw.
    target.err_btn_retry = Utils.findRequiredViewAsType(source, R.id.error_btn_retry, "field 'err_btn_retry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedErrorLayout target = this.target;
    // The target is cleared first, so a second unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.err_text_cause = null;
    target.err_btn_retry = null;
  }
}
