package com.galdetor.raqtan.models.IOT.Notification;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.Pagination;

import java.util.List;

/**
 * One page of an IoT device's notifications: "data" holds the notifications and "pagination" the
 * paging block whose last value is the page count.
 */
public class IOTNotificationResponse {

    @SerializedName("data")
    private List<IOTNotificationResponseData> data;

    @SerializedName("pagination")
    private Pagination pagination;

    public List<IOTNotificationResponseData> getData() {
        return data;
    }

    public void setData(List<IOTNotificationResponseData> data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
