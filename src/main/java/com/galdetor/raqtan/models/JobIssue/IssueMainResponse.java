package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the customer's jobs: "data" holds the jobs and "pagination" the paging block.
 * Either stays null when its key is absent.
 */
public class IssueMainResponse {

    @Expose
    @SerializedName("data")
    private List<IssueResponse> data;

    @Expose
    @SerializedName("pagination")
    private PaginationResponse pagination;

    public List<IssueResponse> getData() {
        return data;
    }

    public void setData(List<IssueResponse> data) {
        this.data = data;
    }

    public PaginationResponse getPagination() {
        return pagination;
    }

    public void setPagination(PaginationResponse pagination) {
        this.pagination = pagination;
    }
}
