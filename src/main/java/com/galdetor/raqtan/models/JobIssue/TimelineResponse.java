package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of a job's timeline, in the same shape as a delivery order's timeline step: the status
 * text, its state code status_value (0, 1 or 2) and the time, as "yyyy-MM-dd HH:mm:ss" UTC.
 */
public class TimelineResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_value")
    private int status_value;

    @Expose
    @SerializedName("time")
    private String time;

    public TimelineResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected TimelineResponse(Parcel in) {
        status = in.readString();
        status_value = in.readInt();
        time = in.readString();
    }

    public static final Creator<TimelineResponse> CREATOR = new Creator<TimelineResponse>() {
        @Override
        public TimelineResponse createFromParcel(Parcel in) {
            return new TimelineResponse(in);
        }

        @Override
        public TimelineResponse[] newArray(int size) {
            return new TimelineResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeInt(status_value);
        dest.writeString(time);
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_value() {
        return status_value;
    }

    public String getTime() {
        return time;
    }
}
