package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type of a newly created job, sent as an object; only its title is carried.
 */
public class JobType implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    public JobType() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected JobType(Parcel in) {
        title = in.readString();
    }

    public static final Creator<JobType> CREATOR = new Creator<JobType>() {
        @Override
        public JobType createFromParcel(Parcel in) {
            return new JobType(in);
        }

        @Override
        public JobType[] newArray(int size) {
            return new JobType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    public String getTitle() {
        return title;
    }
}
