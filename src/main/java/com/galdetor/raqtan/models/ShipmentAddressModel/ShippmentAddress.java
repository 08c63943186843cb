package com.galdetor.raqtan.models.ShipmentAddressModel;

import com.google.gson.annotations.SerializedName;

/**
 * Delivery address chosen for a delivery order, kept as JSON in RequestIssueSharedPref until the
 * order is sent as shipper_city_id, shipper_country_id and shipper_address.
 */
public class ShippmentAddress {
    @SerializedName("city_id")
    private String city_id;
    @SerializedName("country_id")
    private String country_id;
    @SerializedName("address")
    private String address;

    public ShippmentAddress(String city_id, String country_id, String address) {
        this.city_id = city_id;
        this.country_id = country_id;
        this.address = address;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
