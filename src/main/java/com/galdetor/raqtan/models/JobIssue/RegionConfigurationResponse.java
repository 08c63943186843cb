/*
 * Read-only region settings: region id, VAT, currency names and VAT percentage, all as strings.
 * There are no setters and no public constructor. Instances come from Gson or from CREATOR, and
 * the Parcel constructor reads the six strings in the order writeToParcel writes them.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegionConfigurationResponse implements Parcelable {

    @SerializedName("region_id")
    private String regionId;
    /**
     * vat and vatPercentage come from separate keys and are stored independently, both as text.
     */
    @SerializedName("vat")
    private String vat;
    @SerializedName("currency_ar")
    private String currencyAr;
    @SerializedName("currency")
    private String currency;
    @SerializedName("id")
    private String id;
    @SerializedName("vat_percentage")
    private String vatPercentage;

    /**
     * Reads six strings in the exact order writeToParcel writes them. Swapping any two would
     * silently exchange their values.
     */
    protected RegionConfigurationResponse(Parcel in) {
        regionId = in.readString();
        vat = in.readString();
        currencyAr = in.readString();
        currency = in.readString();
        id = in.readString();
        vatPercentage = in.readString();
    }

    /**
     * Parcelable needs this to rebuild instances. newArray returns an array of nulls.
     */
    public static final Creator<RegionConfigurationResponse> CREATOR = new Creator<RegionConfigurationResponse>() {
        @Override
        public RegionConfigurationResponse createFromParcel(Parcel in) {
            return new RegionConfigurationResponse(in);
        }

        @Override
        public RegionConfigurationResponse[] newArray(int size) {
            return new RegionConfigurationResponse[size];
        }
    };

    public String getRegionId() {
        return regionId;
    }

    public String getVat() {
        return vat;
    }

    public String getCurrencyAr() {
        return currencyAr;
    }

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    public String getVatPercentage() {
        return vatPercentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(regionId);
        parcel.writeString(vat);
        parcel.writeString(currencyAr);
        parcel.writeString(currency);
        parcel.writeString(id);
        parcel.writeString(vatPercentage);
    }
}
