/*
 * Holds one nullable integer flag from the key "is_spherey_pro" and carries it as a Parcel. A
 * presence byte comes first, so a null flag survives the round trip.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceProviderResponse implements Parcelable {

    @Expose
    @SerializedName("is_spherey_pro")
    private Integer isSphereyPro;

    public Integer getIsSphereyPro() {
        return isSphereyPro;
    }

    public void setIsSphereyPro(Integer isSphereyPro) {
        this.isSphereyPro = isSphereyPro;
    }

    protected ServiceProviderResponse(Parcel in) {
        // Byte 0 marks a null that writeToParcel saw. Only a byte of 1 is followed by the int
        // value.
        if (in.readByte() == 0) {
            isSphereyPro = null;
        } else {
            isSphereyPro = in.readInt();
        }
    }

    /**
     * Parcelable needs this to rebuild instances. newArray returns an array of nulls.
     */
    public static final Creator<ServiceProviderResponse> CREATOR = new Creator<ServiceProviderResponse>() {
        @Override
        public ServiceProviderResponse createFromParcel(Parcel in) {
            return new ServiceProviderResponse(in);
        }

        @Override
        public ServiceProviderResponse[] newArray(int size) {
            return new ServiceProviderResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // For example, a flag of 1 is written as byte 1 then int 1, and null is written as a
        // single byte 0.
        if (isSphereyPro == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isSphereyPro);
        }
    }
}
