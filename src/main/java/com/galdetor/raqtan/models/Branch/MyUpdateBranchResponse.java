/*
 * Outer wrapper that reads the UpdateBranchResponse from either a "response" or an "error" key, so
 * both outcomes parse into one type.
 */
package com.galdetor.raqtan.models.Branch;

import com.google.gson.annotations.SerializedName;

public class MyUpdateBranchResponse {
    public UpdateBranchResponse getResponse() {
        return response;
    }

    public void setResponse(UpdateBranchResponse response) {
        this.response = response;
    }

    @SerializedName(value = "response",alternate = "error")
    UpdateBranchResponse response;
}
