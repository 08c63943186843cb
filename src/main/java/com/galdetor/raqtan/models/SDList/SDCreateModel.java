/*
 * Holds a numeric code plus one SDListModelData item read from "data", the same item type used in
 * SDListModel's list.
 */
package com.galdetor.raqtan.models.SDList;

import com.google.gson.annotations.SerializedName;

public class SDCreateModel {
    /**
     * A primitive int, so a reply without "code" leaves it at 0.
     */
    private int code;
    @SerializedName("data")
    private SDListModelData data;



    public void setCode(int code) {
        this.code = code;
    }

    public void setData(SDListModelData data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public SDListModelData getData() {
        return data;
    }

}
