/*
 * Bundles the equipment asset, the restaurant and the branch records that Gson reads from the
 * "equipemnt", "restaurant" and "branch" keys of one JSON object. Each part can be read or
 * replaced through its own getter and setter.
 */
package com.galdetor.raqtan.models.RequestDetails;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

public class RequestDetails {
    /**
     * Gson matches this key exactly as spelled here, and the field name assetData plays no part in
     * the mapping. A payload that carries the asset under any other key leaves assetData null.
     */
    @SerializedName("equipemnt")
    AssetData assetData;
    @SerializedName("restaurant")
    RestaurantData restaurantData;
    @SerializedName("branch")
    RestaurantDataBranches restaurantDataBranches;


    public RestaurantData getRestaurantData() {
        return restaurantData;
    }

    public void setRestaurantData(RestaurantData restaurantData) {
        this.restaurantData = restaurantData;
    }

    public RestaurantDataBranches getRestaurantDataBranches() {
        return restaurantDataBranches;
    }

    public void setRestaurantDataBranches(RestaurantDataBranches restaurantDataBranches) {
        this.restaurantDataBranches = restaurantDataBranches;
    }

    public AssetData getAssetData() {
        return assetData;
    }

    public void setAssetData(AssetData assetData) {
        this.assetData = assetData;
    }



}
