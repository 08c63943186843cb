/*
 * Maps the error key of a JSON body to an Error406Detail, which callers read through getError.
 */
package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

public class Error406 {

    @SerializedName("error")
    private Error406Detail error;

    public Error406Detail getError() {
        return error;
    }
}
