/*
 * Carries one member's identity and contact fields as Gson maps them from snake_case keys such as
 * first_name and phone_number. Each getter returns the stored value unchanged, and any key the
 * body lacks leaves its field null.
 */
package com.galdetor.raqtan.models.team_permissions.users;

import com.google.gson.annotations.SerializedName;

/**
 * One member who holds a given permission on a branch (location-permissions/view, a top-level
 * JSON array).
 */
public class PermissionUserResponse {

    @SerializedName("id")
    private String id;

    /**
     * The JSON key is first_name while the Java field is camelCase. The annotation, not the field
     * name, decides the key.
     */
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    /**
     * Kept as text, so a leading zero or plus sign survives exactly as sent.
     */
    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("designation")
    private String designation;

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
}
