/*
 * Wraps a list payload: Gson fills the one field from the JSON key "response" or "error",
 * whichever the reply contains.
 */
package com.galdetor.raqtan.models.SDList;

import com.google.gson.annotations.SerializedName;

public class SDListResponse {
    @SerializedName(value = "response", alternate = "error")
    private SDListResponseData response;

    public SDListResponseData getResponse() {
        return response;
    }

    public void setResponse(SDListResponseData response) {
        this.response = response;
    }
}
