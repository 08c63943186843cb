/*
 * Gson model that nests a CardErrorBody under the JSON key error.
 */
package com.galdetor.raqtan.models.Error;

import com.google.gson.annotations.SerializedName;

public class CardError {
    @SerializedName("error")
    private CardErrorBody error;

    public CardErrorBody getError() {
        return error;
    }

    public void setError(CardErrorBody error) {
        this.error = error;
    }
}
