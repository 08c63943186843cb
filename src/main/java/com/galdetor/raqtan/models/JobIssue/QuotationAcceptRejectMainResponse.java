/*
 * Holds one QuotationAcceptRejectResponse that Gson fills from either the key "response" or the
 * key "error" through the alternate name. Serialization writes it back under "response" only.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotationAcceptRejectMainResponse {

    @Expose
    @SerializedName(value = "response", alternate = "error")
    private QuotationAcceptRejectResponse quotationAcceptRejectResponse;

    public QuotationAcceptRejectResponse getQuotationAcceptRejectResponse() {
        return quotationAcceptRejectResponse;
    }

    public void setQuotationAcceptRejectResponse(QuotationAcceptRejectResponse quotationAcceptRejectResponse) {
        this.quotationAcceptRejectResponse = quotationAcceptRejectResponse;
    }
}
