/*
 * Holds one page of job entries in data, together with the pagination counters for that page.
 * Either field is null when its key is absent from the JSON.
 */
package com.galdetor.raqtan.models.PredDefinedJob;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreDefinedJobResponse {
    @SerializedName("pagination")
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    public List<PreDefinedJobData> getData() {
        return data;
    }

    @SerializedName("data")
    private List<PreDefinedJobData> data;

}
