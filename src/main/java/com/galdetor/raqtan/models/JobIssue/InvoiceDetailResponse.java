/*
 * Represents one invoice line from JSON: ids, item type, amount and quantity kept as strings, plus
 * a nested PartsResponse. Because it is Parcelable, writeToParcel and the Parcel constructor
 * together define a positional format of six strings followed by the parts object. A change to one
 * side must be mirrored on the other, or later fields would be read from the wrong bytes.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceDetailResponse implements Parcelable {

    public static final Parcelable.Creator<InvoiceDetailResponse> CREATOR = new Parcelable.Creator<InvoiceDetailResponse>() {
        public InvoiceDetailResponse createFromParcel(Parcel in) {
            return new InvoiceDetailResponse(in);
        }

        public InvoiceDetailResponse[] newArray(int size) {
            return new InvoiceDetailResponse[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("quotation_id")
    @Expose
    private String quotationId;
    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("item_type")
    @Expose
    private String itemType;
    /**
     * Amount and quantity are strings, so any arithmetic on them has to parse them first and cope
     * with null or non-numeric text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * A nested object that is parceled along with this one, so PartsResponse has to implement
     * Parcelable for readParcelable and writeParcelable to work.
     */
    @SerializedName("parts")
    @Expose
    private PartsResponse parts;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; parts comes last and is
     * loaded with PartsResponse's class loader so Android can find its creator.
     */
    protected InvoiceDetailResponse(Parcel in) {
        id = in.readString();
        quotationId = in.readString();
        itemId = in.readString();
        itemType = in.readString();
        amount = in.readString();
        quantity = in.readString();
        parts = in.readParcelable(PartsResponse.class.getClassLoader());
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(quotationId);
        parcel.writeString(itemId);
        parcel.writeString(itemType);
        parcel.writeString(amount);
        parcel.writeString(quantity);
        // Passes the flags through so the nested object is written in the same context; a null
        // parts value is written as null and read back as null.
        parcel.writeParcelable(parts, i);
    }
}
