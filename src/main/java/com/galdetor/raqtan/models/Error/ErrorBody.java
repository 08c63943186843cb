package com.galdetor.raqtan.models.Error;

import com.google.gson.annotations.SerializedName;

/**
 * An error's code and its display messages. Read either inside {@link Error} or on its own from a
 * top-level {"messages":[...]} body.
 */
public class ErrorBody {

    /**
     * Reads 0 when absent.
     */
    @SerializedName("code")
    private int code;

    /**
     * Null, not empty, when the body has no "messages" array.
     */
    @SerializedName("messages")
    private String[] messages;

    public int getCode() {
        return code;
    }

    public String[] getMessages() {
        return messages;
    }
}
