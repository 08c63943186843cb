package com.galdetor.raqtan.CustomPlacePicker.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the place service replies: a status word ("OK", "ZERO_RESULTS", ...) and an
 * optional error message. T names the payload model the request asked for.
 */
public class Api_Response<T> {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("error_message")
    private String error_message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}
