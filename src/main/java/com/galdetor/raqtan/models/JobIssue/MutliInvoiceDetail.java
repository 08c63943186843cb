/*
 * Wraps the list under the JSON key "data" and makes it parcelable. The list goes out as a typed
 * list and comes back through the element type's CREATOR, so each element must itself be
 * Parcelable.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MutliInvoiceDetail implements Parcelable {
    @SerializedName("data")
    List<MutliInvoiceDataEnt> data;

    protected MutliInvoiceDetail(Parcel in) {
        // Uses the element CREATOR to rebuild each item in written order. A null list, which
        // writeTypedList marks with -1, comes back as null rather than as an empty list.
        data = in.createTypedArrayList(MutliInvoiceDataEnt.CREATOR);
    }

    public static final Creator<MutliInvoiceDetail> CREATOR = new Creator<MutliInvoiceDetail>() {
        @Override
        public MutliInvoiceDetail createFromParcel(Parcel in) {
            return new MutliInvoiceDetail(in);
        }

        @Override
        public MutliInvoiceDetail[] newArray(int size) {
            return new MutliInvoiceDetail[size];
        }
    };

    public List<MutliInvoiceDataEnt> getData() {
        return data;
    }

    public void setData(List<MutliInvoiceDataEnt> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list, its length followed by each element, matching what the Parcel
        // constructor reads.
        dest.writeTypedList(data);
    }
}
