/*
 * Plain Gson holder for one search or lookup result, with no logic beyond getters and setters.
 * Every field carries @Expose, so a Gson built to skip unexposed fields still maps all of them. A
 * key absent from the JSON leaves a String or nested object null and an int 0.
 */
package com.galdetor.raqtan.models.Algolia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.IOTPRODUCT.Manufacturer;
import com.galdetor.raqtan.models.IOTPRODUCT.Seller;

/**
 * One product hit. The same record is the "data" of the IoT product lookup, and screens pass it
 * between each other as Gson JSON. An item with a null id is the list's loading footer and one with
 * id "-1" its empty cell.
 */
public class AlgoliaHits {

    /**
     * A String, so the "-1" empty-cell marker must be matched with equals rather than ==.
     */
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * English and Arabic names sit in separate fields, and each may be null on its own.
     */
    @Expose
    @SerializedName("name_en")
    private String name_en;

    @Expose
    @SerializedName("name_ar")
    private String name_ar;

    /**
     * Category label in English and Arabic, kept beside the category's id.
     */
    @Expose
    @SerializedName("cat_en")
    private String cat_en;

    @Expose
    @SerializedName("cat_ar")
    private String cat_ar;

    @Expose
    @SerializedName("category_id")
    private String category_id;

    /**
     * Image reference as the server sends it; null when the hit has none.
     */
    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("reference")
    private String reference;

    /**
     * 1 marks an IoT product; its serial number is then also sent as the IoT device number.
     */
    @Expose
    @SerializedName("is_IOT")
    private int is_IOT;

    @Expose
    @SerializedName("seller_product_id")
    private String seller_product_id;

    /**
     * Nested objects that Gson maps from their own JSON objects; null when the key is absent.
     */
    @Expose
    @SerializedName("manufacturer")
    private Manufacturer manufacturer;

    @Expose
    @SerializedName("seller")
    private Seller seller;

    /**
     * Null for the loading footer item, so check it before calling anything on the result.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public String getName_ar() {
        return name_ar;
    }

    public void setName_ar(String name_ar) {
        this.name_ar = name_ar;
    }

    public String getCat_en() {
        return cat_en;
    }

    public void setCat_en(String cat_en) {
        this.cat_en = cat_en;
    }

    public String getCat_ar() {
        return cat_ar;
    }

    public void setCat_ar(String cat_ar) {
        this.cat_ar = cat_ar;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * A missing is_IOT key yields 0, so such a product counts as not IoT.
     */
    public int getIs_IOT() {
        return is_IOT;
    }

    public void setIs_IOT(int is_IOT) {
        this.is_IOT = is_IOT;
    }

    public String getSeller_product_id() {
        return seller_product_id;
    }

    public void setSeller_product_id(String seller_product_id) {
        this.seller_product_id = seller_product_id;
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(Manufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Seller getSeller() {
        return seller;
    }

    /**
     * Stores the given reference itself, so later changes to that Seller show through this hit.
     */
    public void setSeller(Seller seller) {
        this.seller = seller;
    }
}
