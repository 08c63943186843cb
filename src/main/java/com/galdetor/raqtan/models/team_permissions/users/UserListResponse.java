/*
 * Holds one row of the team list as Gson reads it: identity, contact details, status, photo and
 * the all-permission flag. String fields stay null when their key is missing, while
 * is_all_permission reads 0. A member whose body lacks that key therefore looks like one without
 * every permission.
 */
package com.galdetor.raqtan.models.team_permissions.users;

import com.google.gson.annotations.SerializedName;

/**
 * One team member of customer-member/list (a top-level JSON array). status is "ACTIVE" or
 * "DEACTIVATED"; is_all_permission is 1 when the member holds every permission on every branch.
 */
public class UserListResponse {

    @SerializedName("id")
    private String id;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("designation")
    private String designation;

    /**
     * Plain text, not an enum. A missing key leaves null, so status.equals("ACTIVE") would throw
     * NullPointerException, while "ACTIVE".equals(status) returns false.
     */
    @SerializedName("status")
    private String status;

    /**
     * This field name keeps the snake_case key, unlike the camelCase fields around it. The
     * annotation names the same key.
     */
    @SerializedName("profile_pic_url")
    private String profile_pic_url;

    /**
     * An int rather than a boolean. Only 1 means every permission. Any other value, including the
     * 0 left by a missing key, means the member does not hold them all.
     */
    @SerializedName("is_all_permission")
    private int isAllPermission;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public int getIsAllPermission() {
        return isAllPermission;
    }

    public void setIsAllPermission(int isAllPermission) {
        this.isAllPermission = isAllPermission;
    }
}
