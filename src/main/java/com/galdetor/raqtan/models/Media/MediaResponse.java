package com.galdetor.raqtan.models.Media;

/**
 * Body of the media upload reply: the stored file under "data" and the server's messages, whose
 * first entry is shown as the success text. messages is null when the key is absent.
 */
public class MediaResponse {
    private String[] messages;
    private MediaResponseData data;

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }

    public MediaResponseData getData() {
        return data;
    }

    public void setData(MediaResponseData data) {
        this.data = data;
    }
}
