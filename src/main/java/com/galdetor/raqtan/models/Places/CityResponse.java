/*
 * Wraps city data that Gson reads from the "data" key or, when that key is missing, from "error",
 * using one type for both.
 */
package com.galdetor.raqtan.models.Places;

import com.google.gson.annotations.SerializedName;

public class CityResponse {

    @SerializedName(value = "data",alternate = "error")
    private CityResponseData data;

    public CityResponseData getData() {
        return data;
    }

    public void setData(CityResponseData data) {
        this.data = data;
    }
}
