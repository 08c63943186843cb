/*
 * A brand model read by Gson and also passed between Android components as a Parcelable.
 * writeToParcel flattens the three strings in a fixed sequence, and CREATOR rebuilds the object
 * through the Parcel constructor.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The brand (product) of a job's equipment: id, display title and logo URL.
 */
public class BrandResponse implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this empty
     * one keeps a no-arg constructor available for Gson.
     */
    public BrandResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected BrandResponse(Parcel in) {
        id = in.readString();
        title = in.readString();
        image = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels the class, so
     * renaming it breaks unparceling.
     */
    public static final Creator<BrandResponse> CREATOR = new Creator<BrandResponse>() {
        @Override
        public BrandResponse createFromParcel(Parcel in) {
            return new BrandResponse(in);
        }

        @Override
        public BrandResponse[] newArray(int size) {
            return new BrandResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and read back as null, so absent JSON keys survive the
        // round trip. A new field must be added here and in the Parcel constructor at the same
        // position.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
