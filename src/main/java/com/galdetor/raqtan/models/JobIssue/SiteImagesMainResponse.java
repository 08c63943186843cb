package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Media.MediaResponseData;

import java.util.List;

/**
 * One page of a job's site media: "data" holds the photos and videos and "pagination" the paging
 * block. Either stays null when its key is absent.
 */
public class SiteImagesMainResponse {

    @Expose
    @SerializedName("data")
    private List<MediaResponseData> data;

    @Expose
    @SerializedName("pagination")
    private PaginationResponse pagination;

    public List<MediaResponseData> getData() {
        return data;
    }

    public void setData(List<MediaResponseData> data) {
        this.data = data;
    }

    public PaginationResponse getPagination() {
        return pagination;
    }

    public void setPagination(PaginationResponse pagination) {
        this.pagination = pagination;
    }
}
