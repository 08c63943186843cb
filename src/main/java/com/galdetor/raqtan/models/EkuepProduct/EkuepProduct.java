/*
 * Gson model for a page of EkuepProduct items: one list of EkuepProductData plus the pagination
 * details that go with it.
 */
package com.galdetor.raqtan.models.EkuepProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EkuepProduct {
    /**
     * Both fields carry Expose, so they survive a Gson instance that excludes unexposed fields.
     */
    @Expose
    @SerializedName("pagination")
    private EkuepProductPagination pagination;
    @Expose
    @SerializedName("data")
    private ArrayList<EkuepProductData> data;

    public EkuepProductPagination getPagination() {
        return pagination;
    }

    public void setPagination(EkuepProductPagination pagination) {
        this.pagination = pagination;
    }

    public ArrayList<EkuepProductData> getData() {
        return data;
    }

    public void setData(ArrayList<EkuepProductData> data) {
        this.data = data;
    }
}
