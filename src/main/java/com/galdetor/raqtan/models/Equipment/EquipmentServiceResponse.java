package com.galdetor.raqtan.models.Equipment;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.Pagination;

import java.util.List;

/**
 * One page of a brand's equipment models: "data" holds the models and "pagination" the paging
 * block whose last value is the page count.
 */
public class EquipmentServiceResponse {

    @SerializedName("data")
    private List<DataItem> data;

    @SerializedName("pagination")
    private Pagination pagination;

    public List<DataItem> getData() {
        return data;
    }

    public void setData(List<DataItem> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
