package com.galdetor.raqtan.models.LoginModel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the auth responses: the signed-in user and, after a code was sent, the text of the OTP
 * message. token/refresh returns it at the top level; elsewhere it sits under "response" (or
 * "error") of MyResponse.
 */
public class LoginResponse {
    /**
     * Null when the body has no "user" key, as in most error bodies.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("otp_message")
    private String otp_message;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getOtp_message() {
        return otp_message;
    }

    public void setOtp_message(String otp_message) {
        this.otp_message = otp_message;
    }
}
