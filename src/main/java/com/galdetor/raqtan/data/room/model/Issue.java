package com.galdetor.raqtan.data.room.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Holds one stored issue response per issue type (table "issues"). No field is checked, so any
 * string may be null, for example after the no-arg constructor.
 */
@Entity(tableName = "issues")
public class Issue {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "issue_type")
    private String issueType;

    @ColumnInfo(name = "issues_response")
    private String issueResponse;

    public Issue() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getIssueResponse() {
        return issueResponse;
    }

    public void setIssueResponse(String issueResponse) {
        this.issueResponse = issueResponse;
    }
}
