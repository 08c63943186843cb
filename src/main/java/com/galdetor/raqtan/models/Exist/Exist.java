/*
 * Top-level holder whose single ExistResponse field maps by the name response.
 */
package com.galdetor.raqtan.models.Exist;

public class Exist {
    private ExistResponse response;

    public ExistResponse getResponse() {
        return response;
    }

    public void setResponse(ExistResponse response) {
        this.response = response;
    }
}
