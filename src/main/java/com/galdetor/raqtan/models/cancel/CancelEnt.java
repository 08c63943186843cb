/*
 * Holds a reply made of an integer code and a CancelEntResponse payload, each read and set through
 * plain accessors.
 */
package com.galdetor.raqtan.models.cancel;

public class CancelEnt {

    private int code;
    private CancelEntResponse response;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CancelEntResponse getResponse() {
        return response;
    }

    public void setResponse(CancelEntResponse response) {
        this.response = response;
    }
}
