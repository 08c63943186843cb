/*
 * Request body that sends a list of branches under the "customer_locations" key.
 */
package com.galdetor.raqtan.models.Branch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

public class CustomerLocationPost {

    @Expose
    @SerializedName("customer_locations")
    private List<RestaurantDataBranches> restaurantDataBranches;

    public List<RestaurantDataBranches> getRestaurantDataBranches() {
        return restaurantDataBranches;
    }

    public void setRestaurantDataBranches(List<RestaurantDataBranches> restaurantDataBranches) {
        this.restaurantDataBranches = restaurantDataBranches;
    }
}
