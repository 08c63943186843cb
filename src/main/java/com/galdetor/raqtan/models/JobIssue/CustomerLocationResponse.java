/*
 * A branch contact model filled by Gson and carried between Android components as a Parcelable.
 * writeToParcel writes city, contact name, customer title, email and phone in that sequence.
 * CREATOR passes the Parcel to the protected constructor, which reads the strings back in the same
 * sequence. The two lists must change together, or values land in the wrong fields. There are no
 * setters, so values come from parsing or unparceling.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The branch a job or document belongs to, with its contact details. customerTitle is the
 * customer (company) name.
 */
public class CustomerLocationResponse implements Parcelable {

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("contact_name")
    private String contactName;

    /**
     * The JSON key is customer_title. Renaming the field keeps parsing intact, but changing the
     * annotation changes what is read.
     */
    @Expose
    @SerializedName("customer_title")
    private String customerTitle;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * Kept because the Parcel constructor removes Java's implicit no-arg constructor.
     */
    public CustomerLocationResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected CustomerLocationResponse(Parcel in) {
        city = in.readString();
        contactName = in.readString();
        customerTitle = in.readString();
        email = in.readString();
        phone = in.readString();
    }

    public static final Creator<CustomerLocationResponse> CREATOR = new Creator<CustomerLocationResponse>() {
        @Override
        public CustomerLocationResponse createFromParcel(Parcel in) {
            return new CustomerLocationResponse(in);
        }

        @Override
        public CustomerLocationResponse[] newArray(int size) {
            // The new array holds only nulls; Android fills it with createFromParcel.
            return new CustomerLocationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these values may be null. writeString accepts null, and readString returns it
        // unchanged.
        dest.writeString(city);
        dest.writeString(contactName);
        dest.writeString(customerTitle);
        dest.writeString(email);
        dest.writeString(phone);
    }

    public String getCity() {
        return city;
    }

    public String getContactName() {
        return contactName;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
