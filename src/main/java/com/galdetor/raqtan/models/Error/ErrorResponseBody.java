package com.galdetor.raqtan.models.Error;

/**
 * App-side holder of a card error: the HTTP code as text, the message to show and the id of the
 * job or order the charge was for.
 */
public class ErrorResponseBody {

    private String code;
    private String message;
    private String id;

    public ErrorResponseBody(String code, String message, String id) {
        this.code = code;
        this.message = message;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}
