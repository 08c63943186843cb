/*
 * Gson model for one customer location entry: a string id and a boxed view_notification value,
 * each null when absent.
 */
package com.galdetor.raqtan.ui.auth.models.post.post_notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostNotificationCustomerLocation {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Boxed so that an absent key stays null instead of becoming 0.
     */
    @SerializedName("view_notification")
    @Expose
    private Integer viewNotification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getViewNotification() {
        return viewNotification;
    }

    public void setViewNotification(Integer viewNotification) {
        this.viewNotification = viewNotification;
    }

}
