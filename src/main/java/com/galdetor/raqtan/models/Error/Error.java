/*
 * Gson model that wraps the error detail, which callers reach through getError.
 */
package com.galdetor.raqtan.models.Error;

import com.google.gson.annotations.SerializedName;

/**
 * The usual non-200 body, {"error":{"code":...,"messages":[...]}}.
 */
public class Error {
    /**
     * Stays null when the response has no "error" key.
     */
    @SerializedName("error")
    private ErrorBody error;

    public ErrorBody getError() {
        return error;
    }
}
