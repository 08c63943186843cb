/*
 * Holds one ThreeDCardRespose; with no annotations, name-based JSON mapping reads it from the key
 * response.
 */
package com.galdetor.raqtan.models.Card;

public class ThreeDCard {
    private ThreeDCardRespose response;

    public ThreeDCardRespose getResponse() {
        return response;
    }

    public void setResponse(ThreeDCardRespose response) {
        this.response = response;
    }
}
