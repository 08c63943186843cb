/*
 * Carries one quotation record as four mutable fields: an int id plus issue type, job id and a
 * quotation response string. The getters and setters pass references in and out with no checks, so
 * any string may be null.
 */
package com.galdetor.raqtan.data.room.model;

public class Quotation {

    private int id;
    private String issueType;
    private String jobId;
    private String quotationResponse;

    public Quotation() {}

    public Quotation(int id, String issueType, String jobId, String quotationResponse) {
        this.id = id;
        this.issueType = issueType;
        this.jobId = jobId;
        this.quotationResponse = quotationResponse;
    }

    /**
     * Omits id, which therefore stays 0 until setId is called; use the four-argument form when the
     * id is already known.
     */
    public Quotation(String issueType, String jobId, String quotationResponse) {
        this.issueType = issueType;
        this.jobId = jobId;
        this.quotationResponse = quotationResponse;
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

    public String getQuotationResponse() {
        return quotationResponse;
    }

    public void setQuotationResponse(String quotationResponse) {
        this.quotationResponse = quotationResponse;
    }
}
