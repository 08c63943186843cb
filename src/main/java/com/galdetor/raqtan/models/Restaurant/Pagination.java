package com.galdetor.raqtan.models.Restaurant;

import com.google.gson.annotations.SerializedName;

/**
 * Paging block of the list responses: "last" is the number of pages, "total" the number of
 * records. Both read 0 when the key is absent.
 */
public class Pagination {
    @SerializedName("last")
    private int last;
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
