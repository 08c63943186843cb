/*
 * Plain holder for a count of issues, an issue type and issue text, all set together by the
 * constructor and changeable through setters.
 */
package com.galdetor.raqtan.models.JobIssue;

public class JobIssueItem {

    /**
     * A primitive int, so it defaults to 0 and can never be null, unlike the two String fields.
     */
    int  no_of_issue;
    String  issue_type;
    String issue;

    public JobIssueItem(int no_of_issue, String issue_type, String issue) {
        this.no_of_issue = no_of_issue;
        this.issue_type = issue_type;
        this.issue = issue;
    }

    public int getNo_of_issue() {
        return no_of_issue;
    }

    public void setNo_of_issue(int no_of_issue) {
        this.no_of_issue = no_of_issue;
    }

    public String getIssue_type() {
        return issue_type;
    }

    public void setIssue_type(String issue_type) {
        this.issue_type = issue_type;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
