/*
 * Plain Gson bean for a branch: each field maps one JSON key through its SerializedName, and the
 * getters and setters only read and write the fields, with no checks or conversion. Gson parses
 * the nested city and country objects into CityData and CountryData. The two int fields cannot be
 * null, so Gson always writes them, and a create-branch body carries total_product and
 * view_notification as 0 unless they are set.
 */
package com.galdetor.raqtan.models.Restaurant;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.city.CityData;
import com.galdetor.raqtan.models.city.CountryData;

/**
 * One branch (customer location) of a restaurant. Read from the branch lists and also written as
 * an element of the create-branch body (CustomerLocationPost), where Gson leaves out the fields
 * that are still null. "city" is the city title when read and the city id when sent; the full city
 * comes under "city_details" and the country under "country_data".
 */
public class RestaurantDataBranches {
    /**
     * Null on a branch built in the app until setId is called, so a create body built from it
     * carries no id key.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("restaurant_id")
    private String restaurant_id;
    @SerializedName("address")
    private String address;
    @SerializedName("additional_details")
    private String additional_details;
    /**
     * One String field serves both uses, so it holds a title or an id depending on whoever set it
     * last; nothing here tells which.
     */
    @SerializedName("city")
    private String city;
    /**
     * Parsed whole into CityData from the nested object; on a branch built for sending it stays
     * null unless set, and is then left out of the body.
     */
    @SerializedName("city_details")
    private CityData cityData;
    /**
     * Parsed whole into CountryData, with the same null rule on sending as cityData.
     */
    @SerializedName("country_data")
    private CountryData countryData;
    @SerializedName("contact_name")
    private String contact_name;
    @SerializedName("location_contact")
    private String location_contact;
    @SerializedName("location_contact_name")
    private String location_contact_name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("alternative_phone")
    private String alternative_phone;
    @SerializedName("alternative_contact_name")
    private String alternative_contact_name;
    /**
     * Boxed, so a branch without coordinates keeps null instead of a false 0,0.
     */
    @SerializedName("latitude")
    private Double latitude;
    /**
     * Boxed like latitude, so it reaches a sent body only after setLongitude is given a non-null
     * value.
     */
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("cr_number")
    private String cr_number;
    @SerializedName("create_from")
    private String create_from;
    /**
     * Number of assets in the branch; 0 when absent.
     */
    @SerializedName("total_product")
    private int total_product;
    /**
     * 1 when the member gets this branch's notifications, else 0.
     */
    @SerializedName("view_notification")
    private int view_notification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdditional_details() {
        return additional_details;
    }

    public void setAdditional_details(String additional_details) {
        this.additional_details = additional_details;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the held CityData itself, so changing its fields changes this branch and what a
     * later send writes.
     */
    public CityData getCityData() {
        return cityData;
    }

    public void setCityData(CityData cityData) {
        this.cityData = cityData;
    }

    /**
     * Returns the held CountryData itself, with the same sharing as getCityData.
     */
    public CountryData getCountryData() {
        return countryData;
    }

    public void setCountryData(CountryData countryData) {
        this.countryData = countryData;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getLocation_contact() {
        return location_contact;
    }

    public void setLocation_contact(String location_contact) {
        this.location_contact = location_contact;
    }

    public String getLocation_contact_name() {
        return location_contact_name;
    }

    public void setLocation_contact_name(String location_contact_name) {
        this.location_contact_name = location_contact_name;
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

    public String getAlternative_phone() {
        return alternative_phone;
    }

    public void setAlternative_phone(String alternative_phone) {
        this.alternative_phone = alternative_phone;
    }

    public String getAlternative_contact_name() {
        return alternative_contact_name;
    }

    public void setAlternative_contact_name(String alternative_contact_name) {
        this.alternative_contact_name = alternative_contact_name;
    }

    public Double getLatitude() {
        return latitude;
    }

    /**
     * Passing null clears the coordinate, and Gson then omits latitude from a sent body.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCr_number() {
        return cr_number;
    }

    public void setCr_number(String cr_number) {
        this.cr_number = cr_number;
    }

    public String getCreate_from() {
        return create_from;
    }

    public void setCreate_from(String create_from) {
        this.create_from = create_from;
    }

    /**
     * Returns 0 both when the key was absent and when the branch has no assets; the two cases look
     * the same here.
     */
    public int getTotal_product() {
        return total_product;
    }

    /**
     * Stored as given; a sent body always carries this value, 0 when never set.
     */
    public void setTotal_product(int total_product) {
        this.total_product = total_product;
    }

    public int getView_notification() {
        return view_notification;
    }

    /**
     * Kept as an int, not a boolean, matching the 1 or 0 the server sends; Gson writes it even
     * when never set.
     */
    public void setView_notification(int view_notification) {
        this.view_notification = view_notification;
    }
}
