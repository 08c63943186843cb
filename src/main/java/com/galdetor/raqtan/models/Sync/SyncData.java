package com.galdetor.raqtan.models.Sync;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product from a seller order. Serializable because the selected items travel to the
 * confirmation screen in a Bundle, and from there back to the server inside CustomerProducts.
 */
public class SyncData implements Serializable {
    @SerializedName("product_name")
    private String product_name;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("reference")
    private String reference;
    @SerializedName("image_url")
    private String image_url;

    public SyncData() {
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
