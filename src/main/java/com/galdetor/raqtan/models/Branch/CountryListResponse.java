/*
 * Country list reply; Gson fills the "data" array with CountryListItemResponse entries, and
 * getData is null if the key is absent.
 */
package com.galdetor.raqtan.models.Branch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryListResponse {

    public ArrayList<CountryListItemResponse> getData() {
        return data;
    }

    @SerializedName("data")
    private ArrayList<CountryListItemResponse> data;
}
