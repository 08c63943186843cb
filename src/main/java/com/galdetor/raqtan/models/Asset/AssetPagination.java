package com.galdetor.raqtan.models.Asset;

import com.google.gson.annotations.SerializedName;

/**
 * Paging block of an asset list: "last" is the number of the last page (the page count) and
 * "total" the number of records. Either reads 0 when its key is missing.
 */
public class AssetPagination {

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
