/*
 * Maps the error key of a JSON body to an ErrorNot200, which callers read through getError.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

public class ErrorNot200Response {

    @SerializedName("error")
    private ErrorNot200 error;

    public ErrorNot200 getError() {
        return error;
    }
}
