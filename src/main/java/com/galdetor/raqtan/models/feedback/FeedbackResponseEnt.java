/*
 * Outer envelope whose single response field carries the code, feedback entries and question
 * options.
 */
package com.galdetor.raqtan.models.feedback;

public class FeedbackResponseEnt {

    FeedbackResponseEntData response;


    public FeedbackResponseEntData getResponse() {
        return response;
    }

    public void setResponse(FeedbackResponseEntData response) {
        this.response = response;
    }
}
