/*
 * Holds one assigned technician parsed by Gson; it is parcelled element by element inside a
 * quotation's technician list. Its five fields pass through writeToParcel and the Parcel
 * constructor in one fixed order, and the last of them is the nested service-provider Parcelable.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A technician assigned to a job. serviceProviderResponse tells whether the technician works for
 * the app's own service provider (is_spherey_pro 1), whose phone number may then be called.
 */
public class TechnicianResponse implements Parcelable {

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("profile_pic_url")
    private String profilePicUrl;

    /**
     * Null when the key is missing; writeParcelable and readParcelable keep that null.
     */
    @Expose
    @SerializedName("service_provider")
    private ServiceProviderResponse serviceProviderResponse;

    public TechnicianResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected TechnicianResponse(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        profilePicUrl = in.readString();
        // The ServiceProviderResponse class loader is needed because writeParcelable stored the
        // class name, which must be resolved on read. This read must stay last to match
        // writeToParcel.
        serviceProviderResponse = in.readParcelable(ServiceProviderResponse.class.getClassLoader());
    }

    public static final Creator<TechnicianResponse> CREATOR = new Creator<TechnicianResponse>() {
        @Override
        public TechnicianResponse createFromParcel(Parcel in) {
            return new TechnicianResponse(in);
        }

        @Override
        public TechnicianResponse[] newArray(int size) {
            return new TechnicianResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(profilePicUrl);
        dest.writeParcelable(serviceProviderResponse, flags);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Returned exactly as received, with no formatting or validation.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public ServiceProviderResponse getServiceProviderResponse() {
        return serviceProviderResponse;
    }
}
