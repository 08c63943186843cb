/*
 * Holds an IssueResponse from the key "data" plus an int code. Gson maps code by its field name,
 * and it defaults to 0 when absent.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

public class RequestIssueResponse {

    @SerializedName("data")
    private IssueResponse data;

    /**
     * Primitive int, so it cannot be null. A missing value reads as 0.
     */
    private int code;

    public void setCode(int code){
        this.code = code;
    }

    public void setData(IssueResponse data){
        this.data = data;
    }

    public int getCode(){
        return code;
    }

    public IssueResponse getData(){
        return data;
    }
}
