/*
 * Gson wrapper whose data key holds the top-level option items, each of which may nest children.
 */
package com.galdetor.raqtan.RequestIssueNew.TechData.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OptionsDataResponse {

    @SerializedName("data")
    private List<OptionsChildItem> data;

    public List<OptionsChildItem> getData () {
        return data;
    }
}
