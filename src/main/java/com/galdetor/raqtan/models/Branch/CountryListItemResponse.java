/*
 * One country entry from a country list. Gson maps snake_case keys such as "title_ar" and
 * "is_active" onto camelCase fields. A plain title sits beside the English and Arabic titles, and
 * each is a separate key.
 */
package com.galdetor.raqtan.models.Branch;

import com.google.gson.annotations.SerializedName;

public class CountryListItemResponse {
    @SerializedName("code")
    private String code;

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

    public String getTitle() {
        return title;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The fields follow the accessors; their order has no effect on how Gson binds them.
     */
    @SerializedName("flag")
    private String flag;

    @SerializedName("title_ar")
    private String titleAr;

    /**
     * An int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("is_active")
    private int isActive;

    @SerializedName("title_en")
    private String titleEn;

    /**
     * Held as a string; Gson reads a numeric JSON id as its text, so callers compare ids as
     * strings.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;


}
