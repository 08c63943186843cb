package com.galdetor.raqtan.models.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.JobIssue.InvoiceResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;

import java.util.List;

/**
 * One page of the customer's invoices: "data" holds the invoices and "pagination" the paging
 * block. Either stays null when its key is absent.
 */
public class GetInvoicesMainResponse {

    @Expose
    @SerializedName("data")
    private List<InvoiceResponse> data;

    @Expose
    @SerializedName("pagination")
    private PaginationResponse pagination;

    public List<InvoiceResponse> getData() {
        return data;
    }

    public void setData(List<InvoiceResponse> data) {
        this.data = data;
    }

    public PaginationResponse getPagination() {
        return pagination;
    }

    public void setPagination(PaginationResponse pagination) {
        this.pagination = pagination;
    }
}
