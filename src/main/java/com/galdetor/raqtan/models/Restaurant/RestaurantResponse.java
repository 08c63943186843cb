/*
 * Holds a status code, a message array and a nested "data" object that Gson decodes into
 * RestaurantData; the unannotated fields map from keys with their own names.
 */
package com.galdetor.raqtan.models.Restaurant;

import com.google.gson.annotations.SerializedName;

public class RestaurantResponse {
    private String code;
    /**
     * Left null, not empty, when the key is absent; code is a String here, while SDCreateModel
     * keeps its code as an int.
     */
    private String []messages;
    @SerializedName("data")
    private RestaurantData restaurantData;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RestaurantData getRestaurantData() {
        return restaurantData;
    }

    public void setRestaurantData(RestaurantData restaurantData) {
        this.restaurantData = restaurantData;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}
