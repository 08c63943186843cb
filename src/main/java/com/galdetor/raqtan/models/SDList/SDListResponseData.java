package com.galdetor.raqtan.models.SDList;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one delivery order under "data": the "response" of SDListResponse, or the whole body of
 * the payment-retry result page.
 */
public class SDListResponseData {
    @SerializedName("data")
    private SDListModelData data;

    public SDListModelData getData() {
        return data;
    }

    public void setData(SDListModelData data) {
        this.data = data;
    }
}
