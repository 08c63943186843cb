/*
 * Gson maps the page's sellers and its paging block onto the two fields; the getters and setters
 * add no logic.
 */
package com.galdetor.raqtan.models.Seller;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.Pagination;

import java.util.ArrayList;

/**
 * Seller list of sellers/import-assets (paged) and sellers/list (unpaged, pagination null).
 */
public class Seller {
    @SerializedName("data")
    private ArrayList<SellerData> data;
    /**
     * Reuses the restaurant list's Pagination, so pages and records read as last and total.
     */
    @SerializedName("pagination")
    private Pagination pagination;

    public ArrayList<SellerData> getData() {
        return data;
    }

    public void setData(ArrayList<SellerData> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
