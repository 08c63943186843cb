package com.galdetor.raqtan.models.cancel;

import com.google.gson.annotations.SerializedName;

/**
 * One job-cancel reason. id is sent back as reason_id when the job is cancelled; title_en and
 * title_ar are the texts shown for the English and Arabic interface.
 */
public class CancelEntResponseData {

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
