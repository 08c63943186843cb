package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the job-action envelope (reject, approve, continue): the job as it stands after the
 * action, under "data".
 */
public class IssueResponseEntData {

    @Expose
    @SerializedName("data")
    private IssueResponse issueResponse;

    public IssueResponse getIssueResponse() {
        return issueResponse;
    }

    public void setIssueResponse(IssueResponse issueResponse) {
        this.issueResponse = issueResponse;
    }
}
