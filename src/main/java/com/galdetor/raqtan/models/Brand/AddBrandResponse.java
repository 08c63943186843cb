/*
 * Gson model for the reply to adding a brand; one field holds the brand body.
 */
package com.galdetor.raqtan.models.Brand;

import com.google.gson.annotations.SerializedName;

public class AddBrandResponse {
    /**
     * The body is read from either a response or an error key, so callers must inspect it to tell
     * success from failure.
     */
    @SerializedName(alternate = "error",value = "response")
    private MyBrandResponse response;

    public MyBrandResponse getResponse() {
        return response;
    }

    public void setResponse(MyBrandResponse response) {
        this.response = response;
    }
}
