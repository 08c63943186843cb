/*
 * Gson container for two lists read from the keys "quotation" and "invoice". Either list stays
 * null when its key is missing, so callers must check for null before iterating.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuotationMainResponse {

    /**
     * Explicitly null, so a missing key yields null rather than an empty list.
     */
    @Expose
    @SerializedName("quotation")
    private List<QuotationResponse> quotation = null;
    @Expose
    @SerializedName("invoice")
    private List<InvoiceResponse> invoice = null;

    public List<QuotationResponse> getQuotation() {
        return quotation;
    }

    public void setQuotation(List<QuotationResponse> quotation) {
        this.quotation = quotation;
    }

    public List<InvoiceResponse> getInvoice() {
        return invoice;
    }

    public void setInvoice(List<InvoiceResponse> invoice) {
        this.invoice = invoice;
    }
}
