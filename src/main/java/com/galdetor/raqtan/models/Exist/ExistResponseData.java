/*
 * Gson model telling whether two named records exist, plus an id string. The two flags have
 * getters only and are set by deserialization; the id also has a setter.
 */
package com.galdetor.raqtan.models.Exist;

import com.google.gson.annotations.SerializedName;

public class ExistResponseData {
    /**
     * The JSON key is spelled resturant_id while the field is restaurant_id, so renaming either
     * side breaks the mapping.
     */
    @SerializedName("resturant_id")
    private String restaurant_id;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("resturantExist")
    private boolean resturantExist;
    @SerializedName("branchExist")
    private boolean branchExist;

    public boolean isBranchExist() {
        return branchExist;
    }

    public boolean isResturantExist() {
        return resturantExist;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }
}
