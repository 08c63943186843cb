package com.galdetor.raqtan.models.Brand;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.Pagination;

import java.util.List;

/**
 * One page of brands: "data" holds the brands and "pagination" the paging block whose last value
 * is the page count. Either stays null when its key is absent.
 */
public class Brand {

    @SerializedName("data")
    private List<BrandData> data;

    @SerializedName("pagination")
    private Pagination pagination;

    public List<BrandData> getData() {
        return data;
    }

    public void setData(List<BrandData> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
