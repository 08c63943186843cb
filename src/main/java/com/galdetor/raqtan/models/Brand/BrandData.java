package com.galdetor.raqtan.models.Brand;

import com.google.gson.annotations.SerializedName;

/**
 * A brand (the "product" of a customer product). Screens pass it to each other as Gson JSON under
 * the brand_data extra. image is a logo URL and may be null or empty.
 */
public class BrandData {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
