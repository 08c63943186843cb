/*
 * Gson fills this from one page of the notification list: the rows, plus a Pagination block taken
 * from the Restaurant models rather than the JobIssue paging type. Either field stays null when
 * its key is absent.
 */
package com.galdetor.raqtan.models.Notification;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.Pagination;

import java.util.List;

/**
 * One page of sphere-notification/list: the notifications under "data" and the paging block.
 */
public class NotificationResponse {
    @SerializedName("data")
    private List<NotificationResponseData> data;
    @SerializedName("pagination")
    private Pagination pagination;

    public List<NotificationResponseData> getData() {
        return data;
    }

    public void setData(List<NotificationResponseData> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
