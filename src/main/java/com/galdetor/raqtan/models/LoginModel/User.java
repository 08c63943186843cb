/*
 * Gson builds this user record from the auth and profile JSON, matching each field to the key in
 * its @SerializedName rather than to the Java name. It has a getter and setter per field and no
 * parsing logic, so values keep the server's exact text. Only is_customer is a primitive and reads
 * 0 when its key is missing; every other field is a String that stays null.
 */
package com.galdetor.raqtan.models.LoginModel;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the auth and profile endpoints return it. SharedPrefManager stores it as
 * a whole, so the fields it exposes (customer id, owner flag, default number) live here too.
 * Flags that arrive as text ("0"/"1") stay Strings, as the callers compare them with equals.
 */
public class User {
    /**
     * Kept as text rather than a number, so ids are compared with equals and keep any leading
     * zeros.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("customer_id")
    private String customer_id;
    /**
     * 1 for the owner of the customer account, 0 for an invited member.
     */
    @SerializedName("is_customer")
    private int is_customer;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    /**
     * phoneNumber and default_number come from separate keys, and nothing here keeps them in step.
     */
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("default_number")
    private String default_number;
    @SerializedName("designation")
    private String designation;
    @SerializedName("profile_pic_url")
    private String profile_pic_url;
    /**
     * Null whenever a body lacks this key. Gson makes a new object on each parse and does not
     * merge it with an earlier User, so the token is present only if that response sent it.
     */
    @SerializedName("access_token")
    private String access_token;
    /**
     * "DOMESTIC" for a personal account, anything else is a business.
     */
    @SerializedName("customer_category")
    private String customer_category;
    @SerializedName("customer_title")
    private String customer_title;
    @SerializedName("customer_address")
    private String customer_address;
    @SerializedName("customer_vat_number")
    private String customer_vat_number;
    @SerializedName("owner_name")
    private String owner_name;
    /**
     * Kept as the server's text, like profile_pic_url; no URL check is made here.
     */
    @SerializedName("owner_image")
    private String owner_image;
    /**
     * "0" until onboarding is done.
     */
    @SerializedName("sphereypro_is_profile_completed")
    private String sphereypro_is_profile_completed;
    /**
     * Count as text, compared with "0".
     */
    @SerializedName("total_restaurants")
    private String total_restaurants;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Example: an owner's body gives 1 and an invited member's gives 0. A body without the key
     * also gives 0, the same as a member.
     */
    public int getIs_customer() {
        return is_customer;
    }

    /**
     * Any int is accepted; only 1 and 0 carry the meanings described on the field.
     */
    public void setIs_customer(int is_customer) {
        this.is_customer = is_customer;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDefault_number() {
        return default_number;
    }

    public void setDefault_number(String default_number) {
        this.default_number = default_number;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public String getAccess_token() {
        return access_token;
    }

    /**
     * Replaces the token on this object only; no check or formatting is applied to the value.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * May be null, so comparing with "DOMESTIC".equals(value) rather than value.equals("DOMESTIC")
     * avoids a NullPointerException.
     */
    public String getCustomer_category() {
        return customer_category;
    }

    public void setCustomer_category(String customer_category) {
        this.customer_category = customer_category;
    }

    public String getCustomer_title() {
        return customer_title;
    }

    public void setCustomer_title(String customer_title) {
        this.customer_title = customer_title;
    }

    public String getCustomer_address() {
        return customer_address;
    }

    public void setCustomer_address(String customer_address) {
        this.customer_address = customer_address;
    }

    public String getCustomer_vat_number() {
        return customer_vat_number;
    }

    public void setCustomer_vat_number(String customer_vat_number) {
        this.customer_vat_number = customer_vat_number;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_image() {
        return owner_image;
    }

    public void setOwner_image(String owner_image) {
        this.owner_image = owner_image;
    }

    /**
     * Raw text: "0".equals(value) is true only for "0". A null from an absent key therefore fails
     * that test, just as a completed profile does.
     */
    public String getSphereypro_is_profile_completed() {
        return sphereypro_is_profile_completed;
    }

    public void setSphereypro_is_profile_completed(String sphereypro_is_profile_completed) {
        this.sphereypro_is_profile_completed = sphereypro_is_profile_completed;
    }

    /**
     * Compared as text, so "0" matches but neither null nor a value such as "00" does.
     */
    public String getTotal_restaurants() {
        return total_restaurants;
    }

    public void setTotal_restaurants(String total_restaurants) {
        this.total_restaurants = total_restaurants;
    }
}
