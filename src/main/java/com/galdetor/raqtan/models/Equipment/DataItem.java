package com.galdetor.raqtan.models.Equipment;

import com.google.gson.annotations.SerializedName;

/**
 * One equipment model of a brand. id is the model's id, product_id and product_title the brand
 * (product) it belongs to, image a picture URL that may be null or empty. Screens pass it to each
 * other as Gson JSON.
 */
public class DataItem {

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("product_title")
    private String productTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }
}
