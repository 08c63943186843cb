package com.galdetor.raqtan.models.team_permissions.notification_settings;

import com.google.gson.annotations.SerializedName;

/**
 * One notification setting of the user's group: its title and whether it is on (value 1) or off
 * (value 0).
 */
public class NotificationSettingDataItem {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private int value;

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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
