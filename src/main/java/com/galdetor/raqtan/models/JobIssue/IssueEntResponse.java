/*
 * Describes the JSON envelope whose "data" key holds an IssueResponseJobTypeObject, so Gson
 * decodes the wrapper and callers reach the inner object through the getter.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

public class IssueEntResponse {

    @SerializedName("data")
    private IssueResponseJobTypeObject issueResponseEntData;

    public IssueResponseJobTypeObject getIssueResponseEntData() {
        return issueResponseEntData;
    }

    public void setIssueResponseEntData(IssueResponseJobTypeObject issueResponseEntData) {
        this.issueResponseEntData = issueResponseEntData;
    }
}
