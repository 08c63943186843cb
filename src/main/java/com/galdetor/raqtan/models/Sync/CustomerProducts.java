/*
 * Built empty with the no-arg constructor, then filled through setSyncData before Gson writes it.
 */
package com.galdetor.raqtan.models.Sync;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of customer/customer-product/assign: the seller products chosen for import.
 */
public class CustomerProducts {
    /**
     * Left null until set; Gson then omits sync_data from the body.
     */
    @SerializedName("sync_data")
    private ArrayList<SyncData> syncData;

    public CustomerProducts() {
    }

    public ArrayList<SyncData> getSyncData() {
        return syncData;
    }

    public void setSyncData(ArrayList<SyncData> syncData) {
        this.syncData = syncData;
    }
}
