/*
 * Connects the five views of a QuotationAdapter.InvoiceViewHolder row, including the
 * llInvoiceContainer layout, to its fields, and clears them again on unbind. The constructor runs
 * the lookups once against the row view, and unbind may follow only once.
 */
package com.galdetor.raqtan.Adapters.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class QuotationAdapter$InvoiceViewHolder_ViewBinding implements Unbinder {
  private QuotationAdapter.InvoiceViewHolder target;

  public QuotationAdapter$InvoiceViewHolder_ViewBinding(QuotationAdapter.InvoiceViewHolder target,
      View source) {
    this.target = target;

    target.txtInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.txtInvoiceNumber, "field 'txtInvoiceNumber'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.lblInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.lblInvoiceNumber, "field 'lblInvoiceNumber'", TextView.class);
    target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
    // The container must be a LinearLayout in the layout, or the lookup throws and names
    // llInvoiceContainer.
    target.llInvoiceContainer = Utils.findRequiredViewAsType(source, R.id.llInvoiceContainer, "field 'llInvoiceContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuotationAdapter.InvoiceViewHolder target = this.target;
    // Throws on a repeated call, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceNumber = null;
    target.txtDate = null;
    target.lblInvoiceNumber = null;
    target.imgRedDot = null;
    target.llInvoiceContainer = null;
  }
}
