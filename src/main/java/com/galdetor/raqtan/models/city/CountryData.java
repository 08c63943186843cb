/*
 * Read-only country record whose fields Gson fills from the JSON keys named in the annotations.
 * With no setters or constructor arguments, fields change only through reflection and otherwise
 * keep Java defaults.
 */
package com.galdetor.raqtan.models.city;

import com.google.gson.annotations.SerializedName;

public class CountryData {
    @SerializedName("code")
    private String code;

    @SerializedName("flag")
    private String flag;

    @SerializedName("id")
    private String id;
    /**
     * Arrives as an int, so a missing is_active key leaves it at 0.
     */
    @SerializedName("is_active")
    private int isActive;

    @SerializedName("title_ar")
    private String titleAr;

    @SerializedName("title_en")
    private String titleEn;

    public String getTitleAr() {
        return titleAr;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getId() {
        return id;
    }
}
