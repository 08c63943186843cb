package com.galdetor.raqtan.models.Restaurant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level list response of restaurant/list and restaurant/list/branches: the restaurants under
 * "data" and the paging block under "pagination". data is null when the key is absent.
 */
public class Restaurant {
    @SerializedName("data")
    private ArrayList<RestaurantData> data;
    @SerializedName("pagination")
    private Pagination pagination;

    public ArrayList<RestaurantData> getData() {
        return data;
    }

    public void setData(ArrayList<RestaurantData> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
