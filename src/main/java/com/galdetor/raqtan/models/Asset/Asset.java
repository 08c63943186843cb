/*
 * Gson model of a paged asset list: the "data" array becomes AssetData items, and the pagination
 * object is read from a key named after the field, "pagination".
 */
package com.galdetor.raqtan.models.Asset;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Asset {
    @SerializedName("data")
    private ArrayList<AssetData> data;

    public AssetPagination getPagination() {
        return pagination;
    }

    public void setPagination(AssetPagination pagination) {
        this.pagination = pagination;
    }

    private AssetPagination pagination;

    public ArrayList<AssetData> getData() {
        return data;
    }

    public void setData(ArrayList<AssetData> data) {
        this.data = data;
    }


}
