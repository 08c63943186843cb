/*
 * Wraps the payload under the JSON key "response" so Gson can decode it into an
 * IssueResponseEntData, reached through the getter and setter.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

public class IssueResponseEnt {
    @SerializedName("response")
    private IssueResponseEntData issueResponseEntData;

    public IssueResponseEntData getIssueResponseEntData() {
        return issueResponseEntData;
    }

    public void setIssueResponseEntData(IssueResponseEntData issueResponseEntData) {
        this.issueResponseEntData = issueResponseEntData;
    }
}
