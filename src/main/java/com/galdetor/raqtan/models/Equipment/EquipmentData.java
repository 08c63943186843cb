/*
 * A mutable Gson model. Each field maps to the JSON key in its annotation, and the setters let
 * code build or change an instance before it is serialized again.
 */
package com.galdetor.raqtan.models.Equipment;

import com.google.gson.annotations.SerializedName;

/**
 * The product model of a customer product (its "product_model"). customer_id is set only for a
 * model the customer added themselves; is_iot is 1 for an IoT model.
 */
public class EquipmentData {

    /**
     * A picture URL. It is null when the key is absent, so check it before loading.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_title")
    private String product_title;

    @SerializedName("category_name")
    private String category_name;

    /**
     * Stays null when the key is missing, which by the class rule is the case for a model the
     * customer did not add.
     */
    @SerializedName("customer_id")
    private String customer_id;

    /**
     * A primitive int, so a missing is_iot key leaves it at 0. A value Gson cannot read as an
     * integer makes the whole parse fail.
     */
    @SerializedName("is_iot")
    private int is_iot;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Returns 0 both for an absent key and for an explicit 0, so callers cannot tell the two
     * apart.
     */
    public int getIs_iot() {
        return is_iot;
    }

    public void setIs_iot(int is_iot) {
        this.is_iot = is_iot;
    }
}
