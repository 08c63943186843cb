/*
 * Connects QuotationDetailFragment's view fields to the views under a given root and clears them
 * again. The constructor looks up every listed id under source and writes each view into the
 * fragment's field of the same name, with the one naming difference noted below. Unbind sets all
 * of them back to null and forgets the fragment, and may run only once.
 */
package com.galdetor.raqtan.issues_detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class QuotationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means the bindings were already cleared.
   */
  private QuotationDetailFragment target;

  /**
   * Only a root-view constructor exists, so the caller must pass the fragment's inflated view; the
   * lookups search only that subtree.
   */
  public QuotationDetailFragment_ViewBinding(QuotationDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing under
    // source or the view has another class. A layout change that drops or retypes one of these
    // views therefore fails at binding time, not later at use.
    target.txtJobOrderNumber = Utils.findRequiredViewAsType(source, R.id.txtJobOrderNumber, "field 'txtJobOrderNumber'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTechnician = Utils.findRequiredViewAsType(source, R.id.txtTechnician, "field 'txtTechnician'", TextView.class);
    target.txtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'txtJobType'", TextView.class);
    target.txtCustomerTitle = Utils.findRequiredViewAsType(source, R.id.txtCustomerTitle, "field 'txtCustomerTitle'", TextView.class);
    target.txtContactPersonName = Utils.findRequiredViewAsType(source, R.id.txtContactPersonName, "field 'txtContactPersonName'", TextView.class);
    target.txtContactPersonPhone = Utils.findRequiredViewAsType(source, R.id.txtContactPersonPhone, "field 'txtContactPersonPhone'", TextView.class);
    target.txtBranchCity = Utils.findRequiredViewAsType(source, R.id.txtBranchCity, "field 'txtBranchCity'", TextView.class);
    target.txtContactPersonEmail = Utils.findRequiredViewAsType(source, R.id.txtContactPersonEmail, "field 'txtContactPersonEmail'", TextView.class);
    target.txtBrand = Utils.findRequiredViewAsType(source, R.id.txtBrand, "field 'txtBrand'", TextView.class);
    target.txtSerialNumber = Utils.findRequiredViewAsType(source, R.id.txtSerialNumber, "field 'txtSerialNumber'", TextView.class);
    target.txtModel = Utils.findRequiredViewAsType(source, R.id.txtModel, "field 'txtModel'", TextView.class);
    target.txtPurchaseDate = Utils.findRequiredViewAsType(source, R.id.txtPurchaseDate, "field 'txtPurchaseDate'", TextView.class);
    // RecyclerView here is the AndroidX class, so the layout must declare that class or a subclass
    // for the type check to pass.
    target.recyclerViewSpareParts = Utils.findRequiredViewAsType(source, R.id.recyclerViewSpareParts, "field 'recyclerViewSpareParts'", RecyclerView.class);
    target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recyclerViewService, "field 'recyclerViewService'", RecyclerView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.txtLblDiscount = Utils.findRequiredViewAsType(source, R.id.txtLblDiscount, "field 'txtLblDiscount'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txtDiscount, "field 'txtDiscount'", TextView.class);
    target.txtLblVat = Utils.findRequiredViewAsType(source, R.id.txtLblVat, "field 'txtLblVat'", TextView.class);
    target.txtVat = Utils.findRequiredViewAsType(source, R.id.txtVat, "field 'txtVat'", TextView.class);
    target.txtGrandTotal = Utils.findRequiredViewAsType(source, R.id.txtGrandTotal, "field 'txtGrandTotal'", TextView.class);
    // imgBack and txtScreenTitle are looked up under this fragment's root, not the activity
    // window, so the fragment's own layout must contain them.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtScreenTitle = Utils.findRequiredViewAsType(source, R.id.txtScreenTitle, "field 'txtScreenTitle'", TextView.class);
    // The accept, reject and pay-now buttons are bound only as fields; no click listeners are set
    // here.
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btnReject, "field 'btnReject'", Button.class);
    target.linearAcceptReject = Utils.findRequiredViewAsType(source, R.id.linearAcceptReject, "field 'linearAcceptReject'", LinearLayout.class);
    target.linearPaynow = Utils.findRequiredViewAsType(source, R.id.linearPaynow, "field 'linearPaynow'", LinearLayout.class);
    target.btnPaynow = Utils.findRequiredViewAsType(source, R.id.btnPaynow, "field 'btnPaynow'", Button.class);
    target.txtPDFDownload = Utils.findRequiredViewAsType(source, R.id.txtPDFDownload, "field 'txtPDFDownload'", TextView.class);
    target.frameAvLoading = Utils.findRequiredViewAsType(source, R.id.frameAvLoading, "field 'frameAvLoading'", FrameLayout.class);
    target.txtSpareParts = Utils.findRequiredViewAsType(source, R.id.txtSpareParts, "field 'txtSpareParts'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txtService, "field 'txtService'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    // vTotal, vParts and vCharges use the untyped lookup, so any View subclass satisfies them and
    // the fields receive a plain View.
    target.vTotal = Utils.findRequiredView(source, R.id.vTotal, "field 'vTotal'");
    target.llParts = Utils.findRequiredViewAsType(source, R.id.llParts, "field 'llParts'", LinearLayout.class);
    target.vParts = Utils.findRequiredView(source, R.id.vParts, "field 'vParts'");
    target.llCharges = Utils.findRequiredViewAsType(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
    target.vCharges = Utils.findRequiredView(source, R.id.vCharges, "field 'vCharges'");
    // The id txtParts fills the field txtSparePartsCharges, and the quoted name in the error
    // message is the field's; renaming either side must keep this pairing.
    target.txtSparePartsCharges = Utils.findRequiredViewAsType(source, R.id.txtParts, "field 'txtSparePartsCharges'", TextView.class);
    target.txtServiceCharges = Utils.findRequiredViewAsType(source, R.id.txtServiceCharges, "field 'txtServiceCharges'", TextView.class);
    target.llVat = Utils.findRequiredViewAsType(source, R.id.llVat, "field 'llVat'", LinearLayout.class);
    // The technician report views are bound like the rest, so they must be present under source
    // whether or not they are shown.
    target.tvTechReportHeading = Utils.findRequiredViewAsType(source, R.id.tvTechReportHeading, "field 'tvTechReportHeading'", TextView.class);
    target.tvTechReport = Utils.findRequiredViewAsType(source, R.id.tvTechReport, "field 'tvTechReport'", TextView.class);
    target.llTech = Utils.findRequiredViewAsType(source, R.id.llTech, "field 'llTech'", LinearLayout.class);
    target.txtLocalParts = Utils.findRequiredViewAsType(source, R.id.txtLocalParts, "field 'txtLocalParts'", TextView.class);
    // The local-parts list is the last lookup; any new binding added after it needs a matching
    // null line in unbind.
    target.recyclerViewLocalParts = Utils.findRequiredViewAsType(source, R.id.recyclerViewLocalParts, "field 'recyclerViewLocalParts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy before clearing the field makes a second unbind throw instead of
    // repeating the work.
    QuotationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every listed field is null, so fragment code running after unbind must not touch
    // these views.
    target.txtJobOrderNumber = null;
    target.txtDate = null;
    target.txtTechnician = null;
    target.txtJobType = null;
    target.txtCustomerTitle = null;
    target.txtContactPersonName = null;
    target.txtContactPersonPhone = null;
    target.txtBranchCity = null;
    target.txtContactPersonEmail = null;
    target.txtBrand = null;
    target.txtSerialNumber = null;
    target.txtModel = null;
    target.txtPurchaseDate = null;
    target.recyclerViewSpareParts = null;
    target.recyclerViewService = null;
    target.txtTotal = null;
    target.txtLblDiscount = null;
    target.txtDiscount = null;
    target.txtLblVat = null;
    target.txtVat = null;
    target.txtGrandTotal = null;
    target.imgBack = null;
    target.txtScreenTitle = null;
    target.btnAccept = null;
    target.btnReject = null;
    target.linearAcceptReject = null;
    target.linearPaynow = null;
    target.btnPaynow = null;
    target.txtPDFDownload = null;
    target.frameAvLoading = null;
    target.txtSpareParts = null;
    target.txtService = null;
    target.llTotal = null;
    target.vTotal = null;
    target.llParts = null;
    target.vParts = null;
    target.llCharges = null;
    target.vCharges = null;
    target.txtSparePartsCharges = null;
    target.txtServiceCharges = null;
    target.llVat = null;
    target.tvTechReportHeading = null;
    target.tvTechReport = null;
    target.llTech = null;
    target.txtLocalParts = null;
    target.recyclerViewLocalParts = null;
  }
}
