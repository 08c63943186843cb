package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The spare part on a quotation or invoice line: itemNumber is its catalogue number and
 * salesPrice its unit price as a decimal string. The detail screen also builds one by hand as a
 * column-heading row, setting only itemNumber.
 */
public class PartsResponse implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("item_number")
    private String itemNumber;

    @Expose
    @SerializedName("sales_price")
    private String salesPrice;

    public PartsResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected PartsResponse(Parcel in) {
        id = in.readString();
        itemNumber = in.readString();
        salesPrice = in.readString();
    }

    public static final Creator<PartsResponse> CREATOR = new Creator<PartsResponse>() {
        @Override
        public PartsResponse createFromParcel(Parcel in) {
            return new PartsResponse(in);
        }

        @Override
        public PartsResponse[] newArray(int size) {
            return new PartsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(itemNumber);
        dest.writeString(salesPrice);
    }

    public String getId() {
        return id;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getSalesPrice() {
        return salesPrice;
    }
}
