/*
 * Fills and clears the fragment's seven view fields. The constructor looks each one up by id in
 * the inflated layout and casts it, and unbind sets every one of them back to null.
 * ButterKnife.bind in the fragment creates this object, and the Unbinder it returns is the one
 * onDestroy calls.
 */
package com.galdetor.raqtan.issues_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rm.freedrawview.FreeDrawView;
import com.galdetor.raqtan.R;

public class QuotationSignatureFragment_ViewBinding implements Unbinder {
  private QuotationSignatureFragment target;

  public QuotationSignatureFragment_ViewBinding(QuotationSignatureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or has another type, naming the field in
    // its message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtClear = Utils.findRequiredViewAsType(source, R.id.txtClear, "field 'txtClear'", TextView.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.txtSubmit, "field 'txtSubmit'", TextView.class);
    target.relativeSubmit = Utils.findRequiredViewAsType(source, R.id.relativeSubmit, "field 'relativeSubmit'", RelativeLayout.class);
    target.freeDrawView = Utils.findRequiredViewAsType(source, R.id.freeDrawView, "field 'freeDrawView'", FreeDrawView.class);
    target.frameAvLoading = Utils.findRequiredViewAsType(source, R.id.frameAvLoading, "field 'frameAvLoading'", FrameLayout.class);
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    QuotationSignatureFragment target = this.target;
    // A second unbind is refused, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtClear = null;
    target.txtSubmit = null;
    target.relativeSubmit = null;
    target.freeDrawView = null;
    target.frameAvLoading = null;
    target.txtScreenTitle = null;
  }
}
