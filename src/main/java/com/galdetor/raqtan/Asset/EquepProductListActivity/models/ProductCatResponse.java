/*
 * Gson model for a paged product-category reply: the "pagination" block plus the "data" list of
 * ProductCatItem rows.
 */
package com.galdetor.raqtan.Asset.EquepProductListActivity.models;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.PredDefinedJob.Pagination;

import java.util.List;

/**
 * Both fields are filled by Gson only, and either stays null when its key is absent.
 */
public class ProductCatResponse {

    @SerializedName("pagination")
    private Pagination pagination;

    @SerializedName("data")
    private List<ProductCatItem> data;

    public Pagination getPagination() {
        return pagination;
    }

    public List<ProductCatItem> getData() {
        return data;
    }
}
