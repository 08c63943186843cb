/*
 * Sets IncludedBottomButton's text field from btn_txt under the given root and nulls it on unbind.
 */
package com.galdetor.raqtan.IncludedLayout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class IncludedBottomButton_ViewBinding implements Unbinder {
  private IncludedBottomButton target;

  @UiThread
  public IncludedBottomButton_ViewBinding(IncludedBottomButton target, View source) {
    this.target = target;

    // IncludedAddButton uses this same id, so the source view alone decides which button's text
    // view is bound.
    target.bottom_btn_txt = Utils.findRequiredViewAsType(source, R.id.btn_txt, "field 'bottom_btn_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludedBottomButton target = this.target;
    // A repeated unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_btn_txt = null;
  }
}
