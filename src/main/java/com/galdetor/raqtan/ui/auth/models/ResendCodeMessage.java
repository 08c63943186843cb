/*
 * Gson wrapper whose "response" key holds a ResendCodeResponse; the field is null when the key is
 * absent.
 */
package com.galdetor.raqtan.ui.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResendCodeMessage {
    @SerializedName("response")
    @Expose
    private ResendCodeResponse response;

    public ResendCodeResponse getResponse() {
        return response;
    }

    public void setResponse(ResendCodeResponse response) {
        this.response = response;
    }
}
