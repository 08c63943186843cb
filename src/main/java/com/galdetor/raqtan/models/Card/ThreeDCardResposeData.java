/*
 * Parcelable holder for the data of a card response, so it can be passed between Android
 * components. writeToParcel writes six fields in a fixed order, and the Parcel constructor reads
 * them back in exactly that order through CREATOR. The getters and setters only copy values in and
 * out.
 */
package com.galdetor.raqtan.models.Card;

import android.os.Parcel;
import android.os.Parcelable;

public class ThreeDCardResposeData implements Parcelable {
    private boolean liveMode;
    private String redirectUrl;
    private int chargeMode;
    private String id;
    private String enrolled;
    private String responseCode;

    /**
     * The reads must match writeToParcel field for field and type for type; reordering either side
     * shifts every later value.
     */
    protected ThreeDCardResposeData(Parcel in) {
        // A Parcel has no boolean type, so the flag travels as a byte: 1 for true, 0 for false,
        // and any nonzero byte reads back as true.
        liveMode = in.readByte() != 0;
        redirectUrl = in.readString();
        chargeMode = in.readInt();
        id = in.readString();
        enrolled = in.readString();
        responseCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<ThreeDCardResposeData> CREATOR = new Creator<ThreeDCardResposeData>() {
        @Override
        public ThreeDCardResposeData createFromParcel(Parcel in) {
            return new ThreeDCardResposeData(in);
        }

        @Override
        public ThreeDCardResposeData[] newArray(int size) {
            return new ThreeDCardResposeData[size];
        }
    };

    public boolean getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getChargeMode() {
        return chargeMode;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnrolled() {
        return enrolled;
    }

    public void setEnrolled(String enrolled) {
        this.enrolled = enrolled;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, and the write order must stay in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (liveMode ? 1 : 0));
        parcel.writeString(redirectUrl);
        parcel.writeInt(chargeMode);
        parcel.writeString(id);
        parcel.writeString(enrolled);
        parcel.writeString(responseCode);
    }
}
