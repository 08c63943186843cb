package com.galdetor.raqtan.ui.dashboard.model;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Asset.AssetData;

import java.util.List;

/**
 * First page of customer/customer-product/list shown on the dashboard: the assets under "data".
 */
public class DashAssetData {
    @SerializedName("data")
    private List<AssetData> data;

    public List<AssetData> getData() {
        return data;
    }

    public void setData(List<AssetData> data) {
        this.data = data;
    }
}
