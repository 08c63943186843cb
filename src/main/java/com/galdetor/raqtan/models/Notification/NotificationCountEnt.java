/*
 * Carries the total and unread notification counts that Gson reads from a reply. The setters let
 * callers change the counts locally after parsing.
 */
package com.galdetor.raqtan.models.Notification;

import com.google.gson.annotations.SerializedName;

public class NotificationCountEnt {

    /**
     * A key missing from the JSON leaves its count at 0, so 0 can mean "absent" as well as "none".
     */
    @SerializedName("total_notifications")
    int total_notifications;

    @SerializedName("unread_notifications")
    int unread_notifications;

    public int getTotal_notifications() {
        return total_notifications;
    }

    public void setTotal_notifications(int total_notifications) {
        this.total_notifications = total_notifications;
    }

    public int getUnread_notifications() {
        return unread_notifications;
    }

    public void setUnread_notifications(int unread_notifications) {
        this.unread_notifications = unread_notifications;
    }
}
