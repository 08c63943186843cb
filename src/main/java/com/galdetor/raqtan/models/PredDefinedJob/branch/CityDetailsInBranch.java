/*
 * Holds the city record nested in branch data, with English and Arabic titles, a region link and
 * timestamps. Gson fills it through @SerializedName, and there are no setters.
 */
package com.galdetor.raqtan.models.PredDefinedJob.branch;

import com.google.gson.annotations.SerializedName;

public class CityDetailsInBranch {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("aramex_code")
    private String aramexCode;
    /**
     * region_id is an int, so it reads as 0 when absent. encode_region_id is a separate String key
     * that is read on its own.
     */
    @SerializedName("region_id")
    private int regionId;
    /**
     * deleted_at is an Object, so its runtime type depends on the JSON, such as a String, or null
     * when absent.
     */
    @SerializedName("deleted_at")
    private Object deletedAt;

    public String getTitleAr() {
        return titleAr;
    }

    @SerializedName("title_ar")
    private String titleAr;

    public String getAramexCode() {
        return aramexCode;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getEncodeRegionId() {
        return encodeRegionId;
    }

    public String getId() {
        return id;
    }

    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("encode_region_id")
    private String encodeRegionId;

    public String getTitle() {
        return title;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }
}
