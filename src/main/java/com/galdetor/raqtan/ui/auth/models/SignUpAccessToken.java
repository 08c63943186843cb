/*
 * Gson wrapper for the "response" key; LandingFragment reads the OTP message from it after phone
 * login.
 */
package com.galdetor.raqtan.ui.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpAccessToken {
    @SerializedName("response")
    @Expose
    private SignUpAccessTokenResponse response;

    public SignUpAccessTokenResponse getResponse() {
        return response;
    }

    public void setResponse(SignUpAccessTokenResponse response) {
        this.response = response;
    }
}
