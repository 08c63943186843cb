/*
 * Wraps the "statuses" array of a timeline object as a list of TimeLineStatus, kept in the order
 * the JSON lists them; null if absent.
 */
package com.galdetor.raqtan.models.SDList;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SDTimeLine {
    @SerializedName("statuses")
    private ArrayList<TimeLineStatus> statuses;

    public ArrayList<TimeLineStatus> getStatuses() {
        return statuses;
    }

    public void setStatuses(ArrayList<TimeLineStatus> statuses) {
        this.statuses = statuses;
    }
}
