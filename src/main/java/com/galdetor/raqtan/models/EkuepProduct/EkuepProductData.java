/*
 * A read-only Gson model. Each field is filled from the JSON key named in its annotation, and
 * there are no setters, so a parsed product is changed only through reflection.
 */
package com.galdetor.raqtan.models.EkuepProduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.IOTPRODUCT.Manufacturer;

/**
 * One store product: its names and category in English and Arabic, the reference (SKU), the
 * picture URL and the manufacturer.
 */
public class EkuepProductData {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name_en")
    private String name_en;

    @Expose
    @SerializedName("name_ar")
    private String name_ar;

    @Expose
    @SerializedName("cat_en")
    private String cat_en;

    @Expose
    @SerializedName("cat_ar")
    private String cat_ar;

    @Expose
    @SerializedName("reference")
    private String reference;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Parsed as a nested object into Manufacturer. It stays null when the key is missing or set to
     * JSON null.
     */
    @Expose
    @SerializedName("manufacturer")
    private Manufacturer manufacturer;

    /**
     * Each getter returns null when its key was absent from the JSON.
     */
    public String getId() {
        return id;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_ar() {
        return name_ar;
    }

    public String getCat_en() {
        return cat_en;
    }

    public String getCat_ar() {
        return cat_ar;
    }

    public String getReference() {
        return reference;
    }

    public String getImage() {
        return image;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }
}
