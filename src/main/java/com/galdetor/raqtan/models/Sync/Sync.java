package com.galdetor.raqtan.models.Sync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Orders fetched from a seller's system by customer-orders/sync, under "data".
 */
public class Sync {
    @SerializedName("data")
    private ArrayList<SyncData> data;

    public ArrayList<SyncData> getData() {
        return data;
    }

    public void setData(ArrayList<SyncData> data) {
        this.data = data;
    }
}
