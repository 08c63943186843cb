/*
 * Carries a nullable paid flag from the is_paid JSON key and parcels it as a single byte, so null
 * as well as true and false survives the round trip.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoicePaidUnpaidResponse implements Parcelable {

    public static final Parcelable.Creator<InvoicePaidUnpaidResponse> CREATOR = new Parcelable.Creator<InvoicePaidUnpaidResponse>() {
        public InvoicePaidUnpaidResponse createFromParcel(Parcel in) {
            return new InvoicePaidUnpaidResponse(in);
        }

        public InvoicePaidUnpaidResponse[] newArray(int size) {
            return new InvoicePaidUnpaidResponse[size];
        }
    };
    @SerializedName("is_paid")
    @Expose
    private Boolean isPaid;

    protected InvoicePaidUnpaidResponse(Parcel in) {
        // Decodes the byte written by writeToParcel: 0 gives null, 1 gives true, and any other
        // value, normally 2, gives false.
        byte tmpIsPaid = in.readByte();
        isPaid = tmpIsPaid == 0 ? null : tmpIsPaid == 1;
    }

    public Boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Encodes three states in one byte, 0 for null, 1 for true and 2 for false, because a
        // Boolean object cannot be written as a single primitive without losing null; the
        // constructor reverses this mapping.
        parcel.writeByte((byte) (isPaid == null ? 0 : isPaid ? 1 : 2));
    }
}
