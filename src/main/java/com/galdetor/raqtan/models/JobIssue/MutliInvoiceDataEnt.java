package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One invoice file of a job that has several: file_name is the PDF's name (shown without
 * ".pdf") and path its URL.
 */
public class MutliInvoiceDataEnt implements Parcelable {

    @Expose
    @SerializedName("file_name")
    private String file_name;

    @Expose
    @SerializedName("path")
    private String path;

    public MutliInvoiceDataEnt() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected MutliInvoiceDataEnt(Parcel in) {
        file_name = in.readString();
        path = in.readString();
    }

    public static final Creator<MutliInvoiceDataEnt> CREATOR = new Creator<MutliInvoiceDataEnt>() {
        @Override
        public MutliInvoiceDataEnt createFromParcel(Parcel in) {
            return new MutliInvoiceDataEnt(in);
        }

        @Override
        public MutliInvoiceDataEnt[] newArray(int size) {
            return new MutliInvoiceDataEnt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file_name);
        dest.writeString(path);
    }

    public String getFile_name() {
        return file_name;
    }

    public String getPath() {
        return path;
    }
}
