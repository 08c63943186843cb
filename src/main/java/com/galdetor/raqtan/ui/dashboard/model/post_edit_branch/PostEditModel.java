/*
 * Collects the update body for one branch, which Gson writes using the annotated keys. The
 * top-level fields name the branch by id, tie it to its restaurant by restaurant_id, and carry its
 * title, position, city, address and contact details. customerLocations nests EditCustomerLocation
 * objects, which share those fields but have no id, restaurant_id or city. Nothing here checks the
 * values, so each setter stores exactly what it is given.
 */
package com.galdetor.raqtan.ui.dashboard.model.post_edit_branch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON body of customer/customer-location/update sent by the branch edit screen. "city" carries
 * the chosen city's id. The branch fields are repeated in the one-entry "customer_locations" list.
 * Fields left null (such as additional_details for a business) are not sent.
 */
public class PostEditModel {
    /**
     * Both ids are text and are sent as JSON strings.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("restaurant_id")
    private String restaurantId;
    @SerializedName("title")
    private String title;
    /**
     * Boxed so a coordinate can be null rather than 0.0, which is a real position. Reading a null
     * into a double throws NullPointerException.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    /**
     * Text even though it holds an id, so the id goes out as a JSON string, not a number.
     */
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("additional_details")
    private String additional_details;
    /**
     * Gson writes the set list as a JSON array in list order, so a one-entry list becomes an array
     * holding one object.
     */
    @SerializedName("customer_locations")
    private List<EditCustomerLocation> customerLocations;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdditional_details() {
        return additional_details;
    }

    public void setAdditional_details(String additional_details) {
        this.additional_details = additional_details;
    }

    /**
     * Returns the stored list itself, so anything added to it after setCustomerLocations changes
     * the body that is sent.
     */
    public List<EditCustomerLocation> getCustomerLocations() {
        return customerLocations;
    }

    public void setCustomerLocations(List<EditCustomerLocation> customerLocations) {
        this.customerLocations = customerLocations;
    }
}
