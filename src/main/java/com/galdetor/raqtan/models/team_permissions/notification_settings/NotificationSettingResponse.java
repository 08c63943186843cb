/*
 * Gson fills the data list from the JSON key "data"; the list stays null when the key is missing.
 */
package com.galdetor.raqtan.models.team_permissions.notification_settings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationSettingResponse {

    @SerializedName("data")
    private List<NotificationSettingDataItem> data;

    public List<NotificationSettingDataItem> getData() {
        return data;
    }
}
