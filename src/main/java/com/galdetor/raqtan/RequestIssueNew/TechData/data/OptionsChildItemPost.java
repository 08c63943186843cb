package com.galdetor.raqtan.RequestIssueNew.TechData.data;

import com.google.gson.annotations.SerializedName;

/**
 * One chosen product-category option as sent in "product_category_options": the option's
 * encoded id and its title (or the text typed for an "other" option).
 */
public class OptionsChildItemPost {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
