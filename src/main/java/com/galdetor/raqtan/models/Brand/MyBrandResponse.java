package com.galdetor.raqtan.models.Brand;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the add-brand envelope: the created brand under "data" on success, and the texts to show
 * under "messages" (read on failure as messages[0]).
 */
public class MyBrandResponse {

    @SerializedName("data")
    private BrandData data;

    @SerializedName("messages")
    private String[] messages;

    public BrandData getData() {
        return data;
    }

    public void setData(BrandData data) {
        this.data = data;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}
