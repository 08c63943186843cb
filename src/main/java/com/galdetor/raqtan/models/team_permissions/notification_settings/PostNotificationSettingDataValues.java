package com.galdetor.raqtan.models.team_permissions.notification_settings;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the group notification update body: the setting id and its new value, 1 on or 0
 * off.
 */
public class PostNotificationSettingDataValues {

    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private int value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
