/*
 * Gson-mapped wrapper around the list held under the JSON key "data". It has no setter, so the
 * list is set only by deserialization and stays null if the key is missing.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobRejectReasonEnt {

    @SerializedName("data")
    private List<JobRejectReasonItems> data;

    public List<JobRejectReasonItems> getData() {
        return data;
    }
}
