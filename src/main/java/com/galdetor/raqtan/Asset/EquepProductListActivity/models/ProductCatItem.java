package com.galdetor.raqtan.Asset.EquepProductListActivity.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the category or brand dropdown: id is sent as category_id or brand_id, title is
 * shown. A new instance has a null id, which the form treats as "nothing chosen yet".
 */
public class ProductCatItem {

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
