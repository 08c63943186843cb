package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging block of the job, document, media and branch lists: "last" is the number of the last page
 * (the page count) and "total" the number of records. Either reads 0 when its key is missing.
 */
public class PaginationResponse {

    @Expose
    @SerializedName("last")
    private int last;

    @Expose
    @SerializedName("total")
    private int total;

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
