package com.galdetor.raqtan.models.city;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * City list response: the cities sit under "data", which stays null when the key is absent.
 */
public class City {

    @SerializedName("data")
    private ArrayList<CityData> data;

    public ArrayList<CityData> getData() {
        return data;
    }

    public void setData(ArrayList<CityData> data) {
        this.data = data;
    }
}
