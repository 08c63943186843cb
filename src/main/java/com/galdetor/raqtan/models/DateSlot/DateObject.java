/*
 * Gson-style model pairing a list of DateData entries with a time zone string.
 */
package com.galdetor.raqtan.models.DateSlot;

import java.util.ArrayList;

public class DateObject {
    private ArrayList<DateData> data;
    /**
     * Not annotated, so JSON maps it by the exact key time_zone.
     */
    private String time_zone;

    public ArrayList<DateData> getData() {
        return data;
    }

    public void setData(ArrayList<DateData> data) {
        this.data = data;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
