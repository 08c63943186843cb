/*
 * Holds a numeric error code and a list of message strings parsed from JSON; code is 0 and
 * messages null when their keys are missing.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorNot200 {

    @SerializedName("code")
    private int code;
    @SerializedName("messages")
    private List<String> messages = null;

    public int getCode() {
        return code;
    }

    public List<String> getMessages() {
        return messages;
    }
}
