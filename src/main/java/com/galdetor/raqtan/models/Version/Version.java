/*
 * Wraps version data: Gson fills the single field from the JSON key "response" or "error",
 * whichever appears.
 */
package com.galdetor.raqtan.models.Version;

import com.google.gson.annotations.SerializedName;

public class Version {
    @SerializedName(value = "response", alternate = "error")
    private VersionResponse response;

    public VersionResponse getResponse() {
        return response;
    }

    public void setResponse(VersionResponse response) {
        this.response = response;
    }
}
