/*
 * Looks up the quotation list screen's views inside a given root view and stores each one in the
 * matching field of a QuotationListFragment, then clears those fields again in unbind. The
 * constructor does every lookup up front and keeps the fragment as its target. unbind works
 * through that stored target, so it must follow construction and can succeed only once. Between
 * the two calls the fragment can use its view fields directly.
 */
package com.galdetor.raqtan.issues_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdetor.raqtan.R;

public class QuotationListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and a second unbind detects that null.
     */
    private QuotationListFragment target;

    /**
     * Each lookup searches source by resource id and casts the view to the stated class. If an id
     * is absent or has another type, the call fails with an exception whose text includes the
     * quoted field name. The layout must therefore contain all seventeen views before construction
     * can finish.
     */
    public QuotationListFragment_ViewBinding(QuotationListFragment target, View source) {
        this.target = target;

        target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.linearInvoices = Utils.findRequiredViewAsType(source, R.id.linearInvoices, "field 'linearInvoices'", RelativeLayout.class);
        target.linearQuotations = Utils.findRequiredViewAsType(source, R.id.linearQuotations, "field 'linearQuotations'", RelativeLayout.class);
        target.linearServiceCompletionReports = Utils.findRequiredViewAsType(source, R.id.linearServiceCompletionReports, "field 'linearServiceCompletionReports'", LinearLayout.class);
        target.recyclerViewInvoices = Utils.findRequiredViewAsType(source, R.id.recyclerViewInvoices, "field 'recyclerViewInvoices'", RecyclerView.class);
        target.recyclerViewMultiInvoice = Utils.findRequiredViewAsType(source, R.id.recyclerViewMultiInvoice, "field 'recyclerViewMultiInvoice'", RecyclerView.class);
        target.recyclerViewQuotations = Utils.findRequiredViewAsType(source, R.id.recyclerViewQuotations, "field 'recyclerViewQuotations'", RecyclerView.class);
        target.recyclerViewServiceCompletionReports = Utils.findRequiredViewAsType(source, R.id.recyclerViewServiceCompletionReports, "field 'recyclerViewServiceCompletionReports'", RecyclerView.class);
        target.linearParent = Utils.findRequiredViewAsType(source, R.id.linearParent, "field 'linearParent'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.frameAvLoading = Utils.findRequiredViewAsType(source, R.id.frameAvLoading, "field 'frameAvLoading'", FrameLayout.class);
        target.txtNoInternet = Utils.findRequiredViewAsType(source, R.id.txtNoInternet, "field 'txtNoInternet'", TextView.class);
        target.txtEmptyInvoice = Utils.findRequiredViewAsType(source, R.id.txtEmptyInvoice, "field 'txtEmptyInvoice'", TextView.class);
        target.tvQuotationHeading = Utils.findRequiredViewAsType(source, R.id.tvQuotationHeading, "field 'tvQuotationHeading'", TextView.class);
        target.txtEmptyQuotation = Utils.findRequiredViewAsType(source, R.id.txtEmptyQuotation, "field 'txtEmptyQuotation'", TextView.class);
        target.tvInvoicesHeading = Utils.findRequiredViewAsType(source, R.id.tvInvoicesHeading, "field 'tvInvoicesHeading'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before nulling the field, so the clearing below still
        // reaches the fragment. A second call finds null and throws IllegalStateException.
        QuotationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the old view hierarchy be released while the fragment
        // object itself stays alive.
        target.txtType = null;
        target.txtStatus = null;
        target.linearInvoices = null;
        target.linearQuotations = null;
        target.linearServiceCompletionReports = null;
        target.recyclerViewInvoices = null;
        target.recyclerViewMultiInvoice = null;
        target.recyclerViewQuotations = null;
        target.recyclerViewServiceCompletionReports = null;
        target.linearParent = null;
        target.nestedScrollView = null;
        target.frameAvLoading = null;
        target.txtNoInternet = null;
        target.txtEmptyInvoice = null;
        target.tvQuotationHeading = null;
        target.txtEmptyQuotation = null;
        target.tvInvoicesHeading = null;
    }
}
