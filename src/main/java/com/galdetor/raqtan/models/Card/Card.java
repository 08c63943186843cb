/*
 * Gson wrapper holding one CardError body that can arrive under a response or an error key.
 */
package com.galdetor.raqtan.models.Card;

import com.google.gson.annotations.SerializedName;

public class Card {
    /**
     * Either key fills this field; it is written back out under response.
     */
    @SerializedName(alternate = "error",value ="response")
    private CardError error;

    public CardError getError() {
        return error;
    }

    public void setError(CardError error) {
        this.error = error;
    }
}
