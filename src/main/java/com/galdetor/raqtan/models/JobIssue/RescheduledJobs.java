/*
 * Holds a rescheduled time window: the start and end values as received, plus their converted
 * forms, all kept as strings. Gson fills them from JSON, and Parcel reading rebuilds them. The
 * Parcel constructor is protected, so outside the package new instances come through CREATOR.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RescheduledJobs implements Parcelable {

    @SerializedName("started_at")
    private String startedAt;

    @SerializedName("ended_at")
    private String endedAt;

    /**
     * The converted start and end come from their own JSON keys, stored next to the raw values and
     * never derived from them here.
     */
    @SerializedName("started_at_converted")
    private String startedAtConverted;

    @SerializedName("ended_at_converted")
    private String endedAtConverted;

    /**
     * Reads startedAt, endedAt, startedAtConverted and endedAtConverted in that order, the same
     * order writeToParcel uses. Any change must be made in both places.
     */
    protected RescheduledJobs(Parcel in) {
        startedAt = in.readString();
        endedAt = in.readString();
        startedAtConverted = in.readString();
        endedAtConverted = in.readString();
    }

    /**
     * Parcelable needs this to rebuild instances from a Parcel. newArray returns an array of
     * nulls.
     */
    public static final Creator<RescheduledJobs> CREATOR = new Creator<RescheduledJobs>() {
        @Override
        public RescheduledJobs createFromParcel(Parcel in) {
            return new RescheduledJobs(in);
        }

        @Override
        public RescheduledJobs[] newArray(int size) {
            return new RescheduledJobs[size];
        }
    };

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(String endedAt) {
        this.endedAt = endedAt;
    }

    public String getStartedAtConverted() {
        return startedAtConverted;
    }

    public void setStartedAtConverted(String startedAtConverted) {
        this.startedAtConverted = startedAtConverted;
    }

    public String getEndedAtConverted() {
        return endedAtConverted;
    }

    public void setEndedAtConverted(String endedAtConverted) {
        this.endedAtConverted = endedAtConverted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four plain string writes. Null strings are written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(startedAt);
        parcel.writeString(endedAt);
        parcel.writeString(startedAtConverted);
        parcel.writeString(endedAtConverted);
    }
}
