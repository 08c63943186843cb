package com.galdetor.raqtan.models.documents;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.JobIssue.QuotationResponse;
import com.galdetor.raqtan.models.JobIssue.PaginationResponse;

import java.util.List;

/**
 * One page of the customer's quotations: "data" holds the quotations and "pagination" the paging
 * block. Either stays null when its key is absent.
 */
public class GetQuotationsMainResponse {

    @Expose
    @SerializedName("data")
    private List<QuotationResponse> data;

    @Expose
    @SerializedName("pagination")
    private PaginationResponse pagination;

    public List<QuotationResponse> getData() {
        return data;
    }

    public void setData(List<QuotationResponse> data) {
        this.data = data;
    }

    public PaginationResponse getPagination() {
        return pagination;
    }

    public void setPagination(PaginationResponse pagination) {
        this.pagination = pagination;
    }
}
