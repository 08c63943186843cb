package com.galdetor.raqtan.models.Notification;

import com.google.gson.annotations.SerializedName;

/**
 * One notification. type is the server's notification class name (the IoT ones end in
 * "IotDeviceNotifications"); read_at stays null while unread. The adapter appends an empty
 * instance as its loading footer, so every field may be null.
 */
public class NotificationResponseData {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("read_at")
    private String read_at;
    @SerializedName("notification_time")
    private String notification_time;
    @SerializedName("data")
    private NotificationResponseDataData data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRead_at() {
        return read_at;
    }

    public void setRead_at(String read_at) {
        this.read_at = read_at;
    }

    public String getNotification_time() {
        return notification_time;
    }

    public void setNotification_time(String notification_time) {
        this.notification_time = notification_time;
    }

    public NotificationResponseDataData getData() {
        return data;
    }

    public void setData(NotificationResponseDataData data) {
        this.data = data;
    }
}
