/*
 * Holds the equipment model that Gson reads from a job's JSON, and lets it travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, and the framework uses CREATOR to rebuild the object from a parcel.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The model of a job's equipment: its title, model number and category name.
 */
public class ProductModelResponse implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("model_no")
    private String modelNo;

    @Expose
    @SerializedName("category_name")
    private String category_name;

    public ProductModelResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected ProductModelResponse(Parcel in) {
        // The order is title, then modelNo, then category_name. Reading in any other order would
        // put each string into the wrong field without raising an error.
        title = in.readString();
        modelNo = in.readString();
        category_name = in.readString();
    }

    public static final Creator<ProductModelResponse> CREATOR = new Creator<ProductModelResponse>() {
        @Override
        public ProductModelResponse createFromParcel(Parcel in) {
            return new ProductModelResponse(in);
        }

        @Override
        public ProductModelResponse[] newArray(int size) {
            return new ProductModelResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of these strings may be null; writeString records the null, and readString returns
        // null for it.
        dest.writeString(title);
        dest.writeString(modelNo);
        dest.writeString(category_name);
    }

    public String getTitle() {
        return title;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getCategory_name() {
        return category_name;
    }
}
