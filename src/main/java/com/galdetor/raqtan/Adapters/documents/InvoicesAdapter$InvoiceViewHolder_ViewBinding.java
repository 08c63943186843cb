/*
 * Connects an InvoicesAdapter.InvoiceViewHolder to its row view. The constructor finds five
 * TextViews and one ImageView by id in source and assigns them to the holder's fields. Each lookup
 * is required, so a missing view fails the binding. unbind sets the same six fields back to null.
 */
package com.galdetor.raqtan.Adapters.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class InvoicesAdapter$InvoiceViewHolder_ViewBinding implements Unbinder {
  private InvoicesAdapter.InvoiceViewHolder target;

  public InvoicesAdapter$InvoiceViewHolder_ViewBinding(InvoicesAdapter.InvoiceViewHolder target,
      View source) {
    this.target = target;

    target.txtInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.txtInvoiceNumber, "field 'txtInvoiceNumber'", TextView.class);
    target.txtSerialNumber = Utils.findRequiredViewAsType(source, R.id.txtSerialNumber, "field 'txtSerialNumber'", TextView.class);
    target.txtRestaurantName = Utils.findRequiredViewAsType(source, R.id.txtRestaurantName, "field 'txtRestaurantName'", TextView.class);
    target.txtRestaurantBranch = Utils.findRequiredViewAsType(source, R.id.txtRestaurantBranch, "field 'txtRestaurantBranch'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.imgRedDot = Utils.findRequiredViewAsType(source, R.id.imgRedDot, "field 'imgRedDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    InvoicesAdapter.InvoiceViewHolder target = this.target;
    // Only the first unbind works. The target reference is cleared, so a repeat call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInvoiceNumber = null;
    target.txtSerialNumber = null;
    target.txtRestaurantName = null;
    target.txtRestaurantBranch = null;
    target.txtDate = null;
    target.imgRedDot = null;
  }
}
