/*
 * Outer wrapper that takes the BranchResponse from either a "response" or an "error" key, so
 * success and failure share one type.
 */
package com.galdetor.raqtan.models.Branch;

import com.google.gson.annotations.SerializedName;

public class MyBranchResponse {

    public BranchResponse getResponse() {
        return response;
    }

    public void setResponse(BranchResponse response) {
        this.response = response;
    }

    @SerializedName(value = "response",alternate = "error")
    BranchResponse response;
}
