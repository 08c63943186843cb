package com.galdetor.raqtan.models.Equipment;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the add-equipment envelope: the created model under "data" on success, and the texts to
 * show under "messages" (read on failure as messages[0]).
 */
public class EquipmentResponse {

    @SerializedName("data")
    private DataItem data;

    @SerializedName("messages")
    private String[] messages;

    public DataItem getData() {
        return data;
    }

    public void setData(DataItem data) {
        this.data = data;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}
