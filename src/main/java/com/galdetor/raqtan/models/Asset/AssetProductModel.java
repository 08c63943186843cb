package com.galdetor.raqtan.models.Asset;

import com.google.gson.annotations.SerializedName;

/**
 * Model facts of a customer product. is_iot is 1 for an IoT model; a missing key reads 0.
 */
public class AssetProductModel {

    @SerializedName("is_iot")
    private int is_iot;

    public int getIs_iot() {
        return is_iot;
    }

    public void setIs_iot(int is_iot) {
        this.is_iot = is_iot;
    }
}
