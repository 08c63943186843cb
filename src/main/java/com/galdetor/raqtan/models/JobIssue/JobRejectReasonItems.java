package com.galdetor.raqtan.models.JobIssue;

import com.google.gson.annotations.SerializedName;

/**
 * One reason for rejecting completed work, with its English and Arabic titles. The screen adds an
 * item of its own with id "-2" for a reason typed by the user.
 */
public class JobRejectReasonItems {

    @SerializedName("id")
    private String id;

    @SerializedName("title_en")
    private String titleEn;

    @SerializedName("title_ar")
    private String titleAr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }
}
