package com.galdetor.raqtan.ui.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the sign-up steps: the new account's access token and the text of the OTP message that
 * was sent.
 */
public class SignUpAccessTokenResponse {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("otp_message")
    @Expose
    private String otp_message;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOtp_message() {
        return otp_message;
    }

    public void setOtp_message(String otp_message) {
        this.otp_message = otp_message;
    }
}
