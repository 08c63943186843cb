/*
 * Holds an integer code and an ExistResponseData payload.
 */
package com.galdetor.raqtan.models.Exist;

public class ExistResponse {
    /**
     * An int, so a missing code reads as 0.
     */
    private int code;
    private ExistResponseData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ExistResponseData getData() {
        return data;
    }

    public void setData(ExistResponseData data) {
        this.data = data;
    }
}
