package com.galdetor.raqtan.models.Error;

import com.google.gson.annotations.SerializedName;

/**
 * Error detail whose "messages" is a single string, as the seller auth server sends it.
 */
public class ErrorBodyM {

    @SerializedName("messages")
    private String messages;

    public String getMessages() {
        return messages;
    }
}
