/*
 * Holds an error's numeric code and message list from JSON; messages stays null, not empty, when
 * the key is absent or null.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Error406Detail {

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
