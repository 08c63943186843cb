/*
 * Holds three image URL strings parsed from the JSON keys 1x, 2x and 3x, and lets them pass
 * between Android components as a Parcelable. The parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the three strings in the same order.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageURLsResponse implements Parcelable {

    /**
     * Android uses this to rebuild instances from a parcel and to allocate arrays of them; it only
     * delegates to the constructor or to array creation.
     */
    public static final Parcelable.Creator<ImageURLsResponse> CREATOR = new Parcelable.Creator<ImageURLsResponse>() {
        public ImageURLsResponse createFromParcel(Parcel in) {
            return new ImageURLsResponse(in);
        }

        public ImageURLsResponse[] newArray(int size) {
            return new ImageURLsResponse[size];
        }
    };
    @SerializedName("1x")
    @Expose
    private String _1x;
    @SerializedName("2x")
    @Expose
    private String _2x;
    @SerializedName("3x")
    @Expose
    private String _3x;

    /**
     * Reads 1x, 2x and 3x in the order writeToParcel wrote them; a string written as null comes
     * back as null.
     */
    protected ImageURLsResponse(Parcel in) {
        _1x = in.readString();
        _2x = in.readString();
        _3x = in.readString();
    }

    public String get1x() {
        return _1x;
    }

    public void set1x(String _1x) {
        this._1x = _1x;
    }

    public String get2x() {
        return _2x;
    }

    public void set2x(String _2x) {
        this._2x = _2x;
    }

    public String get3x() {
        return _3x;
    }

    public void set3x(String _3x) {
        this._3x = _3x;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_1x);
        parcel.writeString(_2x);
        parcel.writeString(_3x);
    }
}
