/*
 * Detail payload pairing a restaurant with one equipment record, parsed as a full AssetData; only
 * getters exist, so instances come from Gson.
 */
package com.galdetor.raqtan.models.Asset.asset_detail;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Asset.AssetData;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;

public class AssetDetailData {
    @SerializedName("restaurant")
    private RestaurantData restaurant;

    public RestaurantData getRestaurant() {
        return restaurant;
    }

    public AssetData getEquipment() {
        return equipment;
    }

    @SerializedName("equipment")
    private AssetData equipment;


}
