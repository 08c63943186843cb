/*
 * Gson model holding a numeric code, a messages string and an OTP message, all left null when
 * missing from the JSON.
 */
package com.galdetor.raqtan.ui.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResendCodeResponse {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("messages")
    @Expose
    private String messages;

    @SerializedName("otp_message")
    String otp_message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessages() {
        return messages;
    }

    public String getOtp_message() {
        return otp_message;
    }

    public void setOtp_message(String otp_message) {
        this.otp_message = otp_message;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }
}
