/*
 * Binds JobDetailFragment's views from the layout root that the fragment inflated and passed to
 * ButterKnife.bind. It assigns each @BindView field by id and type and routes taps on llInvoice
 * and btnRetry to the fragment's onClick. The two clickable views are kept in this object, so
 * unbind can detach their listeners after every fragment field is set back to null. target serves
 * as the bound flag, so unbind works once.
 */
package com.galdetor.raqtan.SelfDefinedJob.JobDetailFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class JobDetailFragment_ViewBinding implements Unbinder {
  private JobDetailFragment target;

  private View view7f0903dd;

  private View view7f090144;

  /**
   * Only this two-argument constructor exists, so binding needs the inflated root, which the
   * fragment passes in onCreateView. Every id must be present in fragment_job_detail, since each
   * required lookup throws when its id is missing and names the field in its message.
   */
  public JobDetailFragment_ViewBinding(final JobDetailFragment target, View source) {
    this.target = target;

    View view;
    target.txtAssetInformation = Utils.findRequiredViewAsType(source, R.id.txtAssetInformation, "field 'txtAssetInformation'", TextView.class);
    target.txtRestaurant = Utils.findRequiredViewAsType(source, R.id.txtRestaurant, "field 'txtRestaurant'", TextView.class);
    target.txtBranch = Utils.findRequiredViewAsType(source, R.id.txtBranch, "field 'txtBranch'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtEstimatedDelivery = Utils.findRequiredViewAsType(source, R.id.txtEstimatedDelivery, "field 'txtEstimatedDelivery'", TextView.class);
    // The field name differs from its id here: txtTrackingNumber is bound to txtTrackingNo.
    target.txtTrackingNumber = Utils.findRequiredViewAsType(source, R.id.txtTrackingNo, "field 'txtTrackingNumber'", TextView.class);
    target.txtShippingAddress = Utils.findRequiredViewAsType(source, R.id.txtShippingAddress, "field 'txtShippingAddress'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
    target.llTimeline = Utils.findRequiredViewAsType(source, R.id.llTimeLine, "field 'llTimeline'", LinearLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    target.recyclerViewTimeLine = Utils.findRequiredViewAsType(source, R.id.recyclerViewTimeline, "field 'recyclerViewTimeLine'", RecyclerView.class);
    target.llSpareParts = Utils.findRequiredViewAsType(source, R.id.llSpareParts, "field 'llSpareParts'", LinearLayout.class);
    target.recyclerViewSpareParts = Utils.findRequiredViewAsType(source, R.id.recyclerViewSpareParts, "field 'recyclerViewSpareParts'", RecyclerView.class);
    // llInvoice is both a field and a click target, so it is looked up once, cast for the field
    // and also stored for listener removal.
    view = Utils.findRequiredView(source, R.id.llInvoice, "field 'llInvoice' and method 'onClick'");
    target.llInvoice = Utils.castView(view, R.id.llInvoice, "field 'llInvoice'", LinearLayout.class);
    view7f0903dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.txtInvoiceNumber, "field 'txtInvoiceNumber'", TextView.class);
    target.txtInvoiceDate = Utils.findRequiredViewAsType(source, R.id.txtInvoiceDate, "field 'txtInvoiceDate'", TextView.class);
    target.txtInvoice = Utils.findRequiredViewAsType(source, R.id.txtInvoice, "field 'txtInvoice'", TextView.class);
    // btnRetry has no field in the fragment, so this stored reference is the only one kept for it.
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClick'");
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobDetailFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAssetInformation = null;
    target.txtRestaurant = null;
    target.txtBranch = null;
    target.txtStatus = null;
    target.txtEstimatedDelivery = null;
    target.txtTrackingNumber = null;
    target.txtShippingAddress = null;
    target.txtDate = null;
    target.txtMonth = null;
    target.llTimeline = null;
    target.llPayment = null;
    target.recyclerViewTimeLine = null;
    target.llSpareParts = null;
    target.recyclerViewSpareParts = null;
    target.llInvoice = null;
    target.txtInvoiceNumber = null;
    target.txtInvoiceDate = null;
    target.txtInvoice = null;

    // Listeners are removed after the fragment's fields are cleared. This still works because this
    // object, not the fragment, holds the two clickable views.
    view7f0903dd.setOnClickListener(null);
    view7f0903dd = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
  }
}
