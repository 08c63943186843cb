/*
 * Connects the quotation number, date, status icon and red-dot views of a
 * QuotationAdapter.QuotationViewHolder row to its fields, and clears them again on a single unbind
 * call.
 */
package com.galdetor.raqtan.Adapters.quotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class QuotationAdapter$QuotationViewHolder_ViewBinding implements Unbinder {
  private QuotationAdapter.QuotationViewHolder target;

  public QuotationAdapter$QuotationViewHolder_ViewBinding(QuotationAdapter.QuotationViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the quotation layout lacks this id or the view is not a
    // TextView.
    target.txtQuotationNumber = Utils.findRequiredViewAsType(source, R.id.txtQuotationNumber, "field 'txtQuotationNumber'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.imgQuotation = Utils.findRequiredViewAsType(source, R.id.imgQuotation, "field 'imgQuotation'", ImageView.class);
    target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuotationAdapter.QuotationViewHolder target = this.target;
    // A repeated unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuotationNumber = null;
    target.txtDate = null;
    target.imgQuotation = null;
    target.imgRedDot = null;
  }
}
