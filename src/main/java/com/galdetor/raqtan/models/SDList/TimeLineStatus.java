package com.galdetor.raqtan.models.SDList;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a delivery order's timeline: its label, its state as 0, 1 or 2 (which picks how the
 * timeline row is drawn), and its time as "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public class TimeLineStatus {
    @SerializedName("status")
    private String status;
    @SerializedName("status_value")
    private int status_value;
    @SerializedName("time")
    private String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_value() {
        return status_value;
    }

    public void setStatus_value(int status_value) {
        this.status_value = status_value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
