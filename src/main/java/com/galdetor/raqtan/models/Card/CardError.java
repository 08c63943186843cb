package com.galdetor.raqtan.models.Card;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the card envelope, read from either "response" or "error". On success "data" is the
 * saved card; "messages" carries the texts to show, of which callers read the first.
 */
public class CardError {

    @SerializedName("data")
    private CardErrorData data;

    @SerializedName("messages")
    private String[] messages;

    public CardErrorData getData() {
        return data;
    }

    public void setData(CardErrorData data) {
        this.data = data;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}
