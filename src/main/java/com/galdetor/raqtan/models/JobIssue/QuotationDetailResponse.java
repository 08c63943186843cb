/*
 * Maps one quotation line from JSON, with its ids, item type, amount, quantity, VAT and a nested
 * parts object, and carries it as a Parcel. The Parcel constructor reads the fields in the order
 * writeToParcel writes them, with parts placed between quantity and vat.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuotationDetailResponse implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("quotation_id")
    private String quotationId;
    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("item_type")
    private String itemType;
    /**
     * amount, quantity and vat are kept as unparsed strings. Any arithmetic on them needs a
     * conversion first.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("quantity")
    private String quantity;
    /**
     * Nested object parcelled with writeParcelable, so PartsResponse must be Parcelable. It can be
     * null.
     */
    @Expose
    @SerializedName("parts")
    private PartsResponse parts;

    @Expose
    @SerializedName("vat")
    private String vat;

    /**
     * Leaves all fields null for building a line through the setters.
     */
    public QuotationDetailResponse() {

    }

    /**
     * Order must match writeToParcel: six strings, then parts, then vat.
     */
    protected QuotationDetailResponse(Parcel in) {
        id = in.readString();
        quotationId = in.readString();
        itemId = in.readString();
        itemType = in.readString();
        amount = in.readString();
        quantity = in.readString();
        // Uses PartsResponse's class loader to resolve the class name that writeParcelable
        // recorded. A written null comes back as null.
        parts = in.readParcelable(PartsResponse.class.getClassLoader());
        vat = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public PartsResponse getParts() {
        return parts;
    }

    public void setParts(PartsResponse parts) {
        this.parts = parts;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    /**
     * Parcelable needs this to rebuild lines. newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<QuotationDetailResponse> CREATOR = new Creator<QuotationDetailResponse>() {
        @Override
        public QuotationDetailResponse createFromParcel(Parcel in) {
            return new QuotationDetailResponse(in);
        }

        @Override
        public QuotationDetailResponse[] newArray(int size) {
            return new QuotationDetailResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor. Moving vat ahead of parts in only one place
     * would corrupt both values on read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(quotationId);
        parcel.writeString(itemId);
        parcel.writeString(itemType);
        parcel.writeString(amount);
        parcel.writeString(quantity);
        // Passes the caller's flags on to the parts object's own writeToParcel.
        parcel.writeParcelable(parts, i);
        parcel.writeString(vat);
    }
}
