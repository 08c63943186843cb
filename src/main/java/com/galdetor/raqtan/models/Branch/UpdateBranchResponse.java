/*
 * Reply to a single branch update: a status code, one RestaurantDataBranches object under "data",
 * and a message array.
 */
package com.galdetor.raqtan.models.Branch;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

public class UpdateBranchResponse {
    private String code;
    @SerializedName("data")
    private RestaurantDataBranches restaurantDataBranches;
    /**
     * The JSON key is plural while the field and its accessors are singular; the field can be
     * renamed safely as long as this annotation stays.
     */
    @SerializedName("messages")
    private String[] message;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RestaurantDataBranches getRestaurantDataBranches() {
        return restaurantDataBranches;
    }

    public void setRestaurantDataBranches(RestaurantDataBranches restaurantDataBranches) {
        this.restaurantDataBranches = restaurantDataBranches;
    }

    public String[] getMessage() {
        return message;
    }

    public void setMessage(String[] message) {
        this.message = message;
    }



}
