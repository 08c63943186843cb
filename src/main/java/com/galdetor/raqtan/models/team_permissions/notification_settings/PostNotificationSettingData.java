/*
 * Holds a list of PostNotificationSettingDataValues as its "data" field, set and read through a
 * plain getter and setter.
 */
package com.galdetor.raqtan.models.team_permissions.notification_settings;

import java.util.List;

public class PostNotificationSettingData {
    private List<PostNotificationSettingDataValues> data;

    public List<PostNotificationSettingDataValues> getData() {
        return data;
    }

    public void setData(List<PostNotificationSettingDataValues> data) {
        this.data = data;
    }
}
