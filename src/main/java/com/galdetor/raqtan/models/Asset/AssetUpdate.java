package com.galdetor.raqtan.models.Asset;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the asset update envelope. "data" is the updated customer product, which the edit
 * screen hands back to its caller as JSON.
 */
public class AssetUpdate {

    @SerializedName("data")
    private AssetData data;

    public AssetData getData() {
        return data;
    }

    public void setData(AssetData data) {
        this.data = data;
    }
}
