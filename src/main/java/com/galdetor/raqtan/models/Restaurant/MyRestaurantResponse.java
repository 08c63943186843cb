/*
 * Wraps a restaurant payload: Gson fills the one field from the JSON key "response" or "error",
 * whichever the JSON holds.
 */
package com.galdetor.raqtan.models.Restaurant;

import com.google.gson.annotations.SerializedName;

public class MyRestaurantResponse {
    @SerializedName(value = "response", alternate = "error")
    RestaurantResponse response;

    public RestaurantResponse getResponse() {
        return response;
    }

    public void setResponse(RestaurantResponse response) {
        this.response = response;
    }
}
