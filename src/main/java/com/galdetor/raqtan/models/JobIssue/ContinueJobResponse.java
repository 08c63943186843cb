package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A technician's request to continue a job at a new time. status is "pending" while the customer
 * has not answered; started_at_converted is the proposed start, already in the customer's time
 * zone. id is sent back when the customer accepts.
 */
public class ContinueJobResponse implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("job_id")
    private String job_id;

    @Expose
    @SerializedName("technician_id")
    private String technician_id;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("started_at_converted")
    private String started_at_converted;

    public ContinueJobResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected ContinueJobResponse(Parcel in) {
        id = in.readString();
        job_id = in.readString();
        technician_id = in.readString();
        status = in.readString();
        started_at_converted = in.readString();
    }

    public static final Creator<ContinueJobResponse> CREATOR = new Creator<ContinueJobResponse>() {
        @Override
        public ContinueJobResponse createFromParcel(Parcel in) {
            return new ContinueJobResponse(in);
        }

        @Override
        public ContinueJobResponse[] newArray(int size) {
            return new ContinueJobResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(job_id);
        dest.writeString(technician_id);
        dest.writeString(status);
        dest.writeString(started_at_converted);
    }

    public String getId() {
        return id;
    }

    public String getJob_id() {
        return job_id;
    }

    public String getTechnician_id() {
        return technician_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStarted_at_converted() {
        return started_at_converted;
    }
}
