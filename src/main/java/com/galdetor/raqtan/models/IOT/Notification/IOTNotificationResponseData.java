package com.galdetor.raqtan.models.IOT.Notification;

import com.google.gson.annotations.SerializedName;

/**
 * One notification raised by an IoT device. id is what the delete call sends; title and
 * description are the texts shown and notification_time when it was raised.
 */
public class IOTNotificationResponseData {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("notification_time")
    private String notificationTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }
}
