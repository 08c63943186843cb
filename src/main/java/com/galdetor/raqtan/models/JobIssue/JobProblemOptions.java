/*
 * Holds one problem option that Gson fills from JSON keys and that Android can pass between
 * components as a Parcel. The Parcel constructor and writeToParcel must handle the same fields in
 * the same order: two titles, the nullable isOther flag, the other title and both encoded ids.
 * isOther is written with a presence byte in front so that null survives the round trip.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JobProblemOptions implements Parcelable {

    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("title_ar")
    private String titleAr;
    @SerializedName("is_other")
    private Integer isOther;
    @SerializedName("other_title")
    private String otherTitle;
    @SerializedName("id_encoded")
    private String idEncoded;
    @SerializedName("parent_id_encoded")
    private String parentIdEncoded;

    public JobProblemOptions(Parcel in) {
        titleEn = in.readString();
        titleAr = in.readString();
        // A leading 0 byte means writeToParcel saw null and wrote no int after it. Reading an int
        // here anyway would shift every later string by four bytes.
        if (in.readByte() == 0) {
            isOther = null;
        } else {
            isOther = in.readInt();
        }
        otherTitle = in.readString();
        idEncoded = in.readString();
        parentIdEncoded = in.readString();
    }
    /**
     * Parcelable needs this to rebuild instances. createFromParcel hands off to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<JobProblemOptions> CREATOR = new Creator<JobProblemOptions>() {
        @Override
        public JobProblemOptions createFromParcel(Parcel in) {
            return new JobProblemOptions(in);
        }

        @Override
        public JobProblemOptions[] newArray(int size) {
            return new JobProblemOptions[size];
        }
    };
    /**
     * Leaves every field null, for building an option through the setters.
     */
    public JobProblemOptions() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the read order in the Parcel constructor, so adding or moving a
        // field means changing both.
        parcel.writeString(titleEn);
        parcel.writeString(titleAr);
        if (isOther == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isOther);
        }
        parcel.writeString(otherTitle);
        parcel.writeString(idEncoded);
        parcel.writeString(parentIdEncoded);
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public Integer getIsOther() {
        return isOther;
    }

    public void setIsOther(Integer isOther) {
        this.isOther = isOther;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public String getIdEncoded() {
        return idEncoded;
    }

    public void setIdEncoded(String idEncoded) {
        this.idEncoded = idEncoded;
    }

    public String getParentIdEncoded() {
        return parentIdEncoded;
    }

    public void setParentIdEncoded(String parentIdEncoded) {
        this.parentIdEncoded = parentIdEncoded;
    }
}
