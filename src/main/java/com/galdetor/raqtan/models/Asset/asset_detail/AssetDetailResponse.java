/*
 * Top-level asset detail reply whose "data" object Gson parses into AssetDetailData; it offers a
 * getter only.
 */
package com.galdetor.raqtan.models.Asset.asset_detail;

import com.google.gson.annotations.SerializedName;

public class AssetDetailResponse {

    @SerializedName("data")
    private AssetDetailData data;

    public AssetDetailData getData() {
        return data;
    }
}
