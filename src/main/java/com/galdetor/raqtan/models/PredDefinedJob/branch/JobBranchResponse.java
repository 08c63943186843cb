/*
 * Describes one customer branch as returned with job data, with its contact details, coordinates,
 * address, region and city fields. It also nests the owning RestaurantData and a CityData record.
 * Gson fills every field through @SerializedName, wherever the field is declared among the
 * getters, and the class offers no setters. Callers therefore get read-only access to what the
 * server sent.
 */
package com.galdetor.raqtan.models.PredDefinedJob.branch;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.city.CityData;

public class JobBranchResponse {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("alternative_phone")
    private String alternativePhone;
    /**
     * Unlike alternative_phone, this key is typed Object, so its runtime type depends on the JSON
     * sent.
     */
    @SerializedName("alternative_email")
    private Object alternativeEmail;
    /**
     * Latitude and longitude are Strings, so callers must parse them. Double.parseDouble throws on
     * a null value or on text that is not a number.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("address")
    private String address;
    /**
     * The city is kept three ways: "city" as a String, "city_id" as an int that reads 0 when
     * absent, and "city_details" as a nested CityData object. None of these is kept consistent
     * with the others here.
     */
    @SerializedName("city")
    private String city;
    /**
     * deleted_at is a String here, whereas the city record types the same key as Object.
     */
    @SerializedName("deleted_at")
    private String deletedAt;
    @SerializedName("contact_name")
    private String contactName;
    @SerializedName("alternative_contact_name")
    private String alternativeContactName;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("customer_id")
    private String customerId;
    /**
     * region_id is a String here but an int in CityDetailsInBranch, so comparing the two needs a
     * conversion.
     */
    @SerializedName("region_id")
    private String regionId;
    @SerializedName("region_title")
    private String regionTitle;
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("restaurant_id")
    private String restaurantId;
    @SerializedName("customer_title")
    private String customerTitle;


    public String getAlternativePhone() {
        return alternativePhone;
    }

    public String getCity() {
        return city;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getAlternativeEmail() {
        return alternativeEmail;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getContactName() {
        return contactName;
    }

    public int getTotalProduct() {
        return totalProduct;
    }

    /**
     * total_product reads as 0 when the key is absent.
     */
    @SerializedName("total_product")
    private int totalProduct;

    public String getAddress() {
        return address;
    }

    public CityData getCityDetails() {
        return cityDetails;
    }

    public String getAlternativeContactName() {
        return alternativeContactName;
    }

    public RestaurantData getRestaurant() {
        return restaurant;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getPhone() {
        return phone;
    }

    public String getLocationContactName() {
        return locationContactName;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * location_contact_name and location_contact are separate keys from contact_name, and each is
     * null when absent.
     */
    @SerializedName("location_contact_name")
    private String locationContactName;

    public int getCityId() {
        return cityId;
    }

    @SerializedName("restaurant")
    private RestaurantData restaurant;
    @SerializedName("city_details")
    private CityData cityDetails;
    @SerializedName("location_contact")
    private String locationContact;

    public String getLocationContact() {
        return locationContact;
    }

}
