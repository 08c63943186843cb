package com.galdetor.raqtan.models.JobIssue;

/**
 * App-side holder of a failed request: the HTTP code as text ("999" for an unreadable answer) and
 * the message to show.
 */
public class ErrorResponse {

    private String code;
    private String message;

    public ErrorResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
