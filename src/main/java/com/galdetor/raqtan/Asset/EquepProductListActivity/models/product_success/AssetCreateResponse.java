/*
 * Gson wrapper that holds the asset-creation reply under the single "response" key.
 */
package com.galdetor.raqtan.Asset.EquepProductListActivity.models.product_success;

import com.google.gson.annotations.SerializedName;

public class AssetCreateResponse {

    @SerializedName("response")
    private AssetCreateResponseObject response;

    public AssetCreateResponseObject getResponse() {
        return response;
    }
}
