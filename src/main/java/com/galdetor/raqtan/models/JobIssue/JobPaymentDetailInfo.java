package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How a job was paid: paymentType ("cash" or a card payment), the gateway transactionId (not
 * shown for cash), createdAt as "yyyy-MM-dd HH:mm:ss" server time, and the amount paid.
 */
public class JobPaymentDetailInfo implements Parcelable {

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("payment_type")
    private String paymentType;

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;

    public JobPaymentDetailInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected JobPaymentDetailInfo(Parcel in) {
        amount = in.readString();
        createdAt = in.readString();
        paymentType = in.readString();
        transactionId = in.readString();
    }

    public static final Creator<JobPaymentDetailInfo> CREATOR = new Creator<JobPaymentDetailInfo>() {
        @Override
        public JobPaymentDetailInfo createFromParcel(Parcel in) {
            return new JobPaymentDetailInfo(in);
        }

        @Override
        public JobPaymentDetailInfo[] newArray(int size) {
            return new JobPaymentDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(createdAt);
        dest.writeString(paymentType);
        dest.writeString(transactionId);
    }

    public String getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
