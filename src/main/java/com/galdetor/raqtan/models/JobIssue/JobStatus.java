package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status of a newly created job, sent as an object; only its title is carried.
 */
public class JobStatus implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    public JobStatus() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected JobStatus(Parcel in) {
        title = in.readString();
    }

    public static final Creator<JobStatus> CREATOR = new Creator<JobStatus>() {
        @Override
        public JobStatus createFromParcel(Parcel in) {
            return new JobStatus(in);
        }

        @Override
        public JobStatus[] newArray(int size) {
            return new JobStatus[size];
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
