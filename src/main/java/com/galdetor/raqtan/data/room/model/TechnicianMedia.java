/*
 * Carries one media record as four mutable fields: an int id plus issue type, job id and a
 * response string. The accessors read and write these with no validation, so any string may be
 * null.
 */
package com.galdetor.raqtan.data.room.model;

public class TechnicianMedia {

    private int id;
    private String issueType;
    private String jobId;
    private String mediaResponse;

    public TechnicianMedia() {}


    public TechnicianMedia(int id, String issueType, String jobId, String mediaResponse) {
        this.id = id;
        this.issueType = issueType;
        this.jobId = jobId;
        this.mediaResponse = mediaResponse;
    }

    /**
     * Without an id argument the id stays at the int default 0 until setId assigns one.
     */
    public TechnicianMedia(String issueType, String jobId, String mediaResponse) {
        this.issueType = issueType;
        this.jobId = jobId;
        this.mediaResponse = mediaResponse;
    }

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

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getMediaResponse() {
        return mediaResponse;
    }

    public void setMediaResponse(String mediaResponse) {
        this.mediaResponse = mediaResponse;
    }
}
