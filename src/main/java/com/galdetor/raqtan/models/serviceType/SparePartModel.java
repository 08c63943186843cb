package com.galdetor.raqtan.models.serviceType;

import com.google.gson.annotations.SerializedName;

/**
 * One spare part of a job type or delivery order. sales_price is text and is parsed where a
 * number is needed. The spare-part lists put an empty instance first as their header row.
 */
public class SparePartModel {
    @SerializedName("id")
    private String id;
    @SerializedName("item_number")
    private String item_number;
    @SerializedName("description")
    private String description;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("sales_price")
    private String sales_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem_number() {
        return item_number;
    }

    public void setItem_number(String item_number) {
        this.item_number = item_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSales_price() {
        return sales_price;
    }

    public void setSales_price(String sales_price) {
        this.sales_price = sales_price;
    }
}
