/*
 * Holds the branch fields that Gson writes into one customer_locations entry, with keys set by the
 * annotations rather than by field names. It mirrors the title, contact, address and coordinate
 * fields of PostEditModel but carries no id, restaurant_id or city.
 */
package com.galdetor.raqtan.ui.dashboard.model.post_edit_branch;

import com.google.gson.annotations.SerializedName;

/**
 * The edited branch as one entry of "customer_locations" in the branch update body.
 */
public class EditCustomerLocation {
    @SerializedName("title")
    private String title;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("email")
    private String email;
    /**
     * Text, so the number reaches the server in whatever format it was set.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("address")
    private String address;
    /**
     * A boxed Double, so a coordinate can be left null instead of 0.0, which is a real point on
     * the map. Unboxing a null from getLatitude or getLongitude into a double throws
     * NullPointerException.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /**
     * The snake_case field name matches its JSON key. The annotation states that key explicitly.
     */
    @SerializedName("additional_details")
    private String additional_details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAdditional_details() {
        return additional_details;
    }

    public void setAdditional_details(String additional_details) {
        this.additional_details = additional_details;
    }
}
