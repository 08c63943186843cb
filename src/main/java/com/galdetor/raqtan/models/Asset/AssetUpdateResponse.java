/*
 * Wraps an asset update reply: Gson fills the single field from a "response" key or, failing that,
 * an "error" key.
 */
package com.galdetor.raqtan.models.Asset;

import com.google.gson.annotations.SerializedName;

public class AssetUpdateResponse {


    @SerializedName(value = "response",alternate = "error")
    private AssetUpdate response;

    public AssetUpdate getResponse() {
        return response;
    }

    public void setResponse(AssetUpdate response) {
        this.response = response;
    }
}
