/*
 * Holds one MediaResponse that Gson reads from the JSON key "response", which matches the field
 * name.
 */
package com.galdetor.raqtan.models.Media;

public class Media {

    private MediaResponse response;

    public MediaResponse getResponse() { return response; }

    public void setResponse(MediaResponse response) { this.response = response; }

}
