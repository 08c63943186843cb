package com.galdetor.raqtan.models.Error;

import com.google.gson.annotations.SerializedName;

/**
 * Detail of a failed card charge (HTTP 410): the messages to show and the id of the job or order
 * that was created, so the payment can be retried for it.
 */
public class CardErrorBody {

    @SerializedName("messages")
    private String[] messages;

    /**
     * Null when the body carries no "id".
     */
    @SerializedName("id")
    private String id;

    public String[] getMessages() {
        return messages;
    }

    public String getId() {
        return id;
    }
}
