/*
 * Wires the views of a SiteImagesFragment layout into the fragment's fields and clears them again.
 * The constructor finds each view by its layout id under the given root view and stores it, with
 * its type, on the target. unbind nulls those same fields and forgets the target, so it is meant
 * to run once after construction.
 */
package com.galdetor.raqtan.issues_detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SiteImagesFragment_ViewBinding implements Unbinder {
  private SiteImagesFragment target;

  /**
   * Each lookup uses Utils.findRequiredViewAsType, so a missing id or a view of another class
   * fails here, with the quoted field name in the message, instead of leaving a null field to fail
   * later.
   */
  public SiteImagesFragment_ViewBinding(SiteImagesFragment target, View source) {
    this.target = target;

    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.recyclerViewCustomerMedia = Utils.findRequiredViewAsType(source, R.id.recyclerViewCustomerMedia, "field 'recyclerViewCustomerMedia'", RecyclerView.class);
    target.recyclerViewTechnicianMedia = Utils.findRequiredViewAsType(source, R.id.recyclerViewTechnicianMedia, "field 'recyclerViewTechnicianMedia'", RecyclerView.class);
    target.txtNoMediaFoundCustomer = Utils.findRequiredViewAsType(source, R.id.txtNoMediaFoundCustomer, "field 'txtNoMediaFoundCustomer'", TextView.class);
    target.txtNoMediaFoundTechnician = Utils.findRequiredViewAsType(source, R.id.txtNoMediaFoundTechnician, "field 'txtNoMediaFoundTechnician'", TextView.class);
    target.avloadingIndicatorViewCustomer = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorViewCustomer, "field 'avloadingIndicatorViewCustomer'", AVLoadingIndicatorView.class);
    target.avloadingIndicatorViewTechnician = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorViewTechnician, "field 'avloadingIndicatorViewTechnician'", AVLoadingIndicatorView.class);
    target.txtNoInternetCustomer = Utils.findRequiredViewAsType(source, R.id.txtNoInternetCustomer, "field 'txtNoInternetCustomer'", TextView.class);
    target.txtNoInternetTechnician = Utils.findRequiredViewAsType(source, R.id.txtNoInternetTechnician, "field 'txtNoInternetTechnician'", TextView.class);
  }

  @Override
  public void unbind() {
    SiteImagesFragment target = this.target;
    // The first unbind nulls the target, so a second call ends here and throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the ten fields set in the constructor. A field added there must also be cleared
    // here, or the fragment keeps holding that view after unbind.
    target.txtType = null;
    target.txtStatus = null;
    target.recyclerViewCustomerMedia = null;
    target.recyclerViewTechnicianMedia = null;
    target.txtNoMediaFoundCustomer = null;
    target.txtNoMediaFoundTechnician = null;
    target.avloadingIndicatorViewCustomer = null;
    target.avloadingIndicatorViewTechnician = null;
    target.txtNoInternetCustomer = null;
    target.txtNoInternetTechnician = null;
  }
}
