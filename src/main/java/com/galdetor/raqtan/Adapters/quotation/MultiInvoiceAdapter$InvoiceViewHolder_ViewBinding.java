/*
 * Connects the four views of one multi-invoice row to the fields of
 * MultiInvoiceAdapter.InvoiceViewHolder, and unbind clears them again. The constructor runs the
 * lookups against the row view, and unbind may be called only once per binding.
 */
package com.galdetor.raqtan.Adapters.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class MultiInvoiceAdapter$InvoiceViewHolder_ViewBinding implements Unbinder {
  private MultiInvoiceAdapter.InvoiceViewHolder target;

  public MultiInvoiceAdapter$InvoiceViewHolder_ViewBinding(MultiInvoiceAdapter.InvoiceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is not of the
    // requested class, so a layout change shows up when the row is bound.
    target.txtInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.txtInvoiceNumber, "field 'txtInvoiceNumber'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.lblInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.lblInvoiceNumber, "field 'lblInvoiceNumber'", TextView.class);
    target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultiInvoiceAdapter.InvoiceViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceNumber = null;
    target.txtDate = null;
    target.lblInvoiceNumber = null;
    target.imgRedDot = null;
  }
}
