/*
 * Wraps a detail payload: Gson fills the single field from the JSON key "response" or, on failure
 * replies, "error", whichever appears.
 */
package com.galdetor.raqtan.models.SDDetail;

import com.google.gson.annotations.SerializedName;

public class SDDetailModel {

    @SerializedName(value = "response", alternate = "error")
    private SDDetailModelResponse response;

    public SDDetailModelResponse getResponse() {
        return response;
    }

    public void setResponse(SDDetailModelResponse response) {
        this.response = response;
    }
}
