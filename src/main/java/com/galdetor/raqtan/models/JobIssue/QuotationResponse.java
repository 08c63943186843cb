/*
 * Carries one quotation from the server JSON, through Gson, and then between screens as a
 * Parcelable. The nested job, location, equipment, technician and line objects are Parcelables
 * too, so writeToParcel streams the whole tree and the Parcel constructor rebuilds it in a single
 * pass. Both methods are one fixed sequence of writes and reads: a new field must go at the same
 * position in each, or every later field is read from the wrong bytes. The two boxed charge fields
 * carry a presence byte, and old_quotation is a single byte.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A quotation for a job, as listed under a job and in the documents list. Amounts (subTotal,
 * discount, vat, total) are decimal strings; discountPercentage and vatPercentage are the rates
 * shown next to them. status is read case-insensitively as PENDING, SENT, ACCEPT, REJECT or
 * EXPIRED. quotationDetails lists the lines (parts and services); old_quotation marks a quotation
 * priced by spare_parts_charges and service_charges instead of lines. Parcelled between the job,
 * quotation and signature screens.
 */
public class QuotationResponse implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("job_id")
    private String jobId;

    /**
     * writeParcelable stores the nested job's class name, so the read side passes IssueResponse's
     * class loader to resolve it. A null job comes back as null.
     */
    @Expose
    @SerializedName("job")
    private IssueResponse job;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("file_name")
    private String fileName;

    /**
     * Decimal text is kept as a String, so this class does no parsing or rounding of any amount.
     */
    @Expose
    @SerializedName("sub_total")
    private String subTotal;

    @Expose
    @SerializedName("discount")
    private String discount;

    @Expose
    @SerializedName("discount_percentage")
    private String discountPercentage;

    @Expose
    @SerializedName("vat")
    private String vat;

    @Expose
    @SerializedName("vat_percentage")
    private String vatPercentage;

    @Expose
    @SerializedName("total")
    private String total;

    @Expose
    @SerializedName("restaurant_title")
    private String restaurantTitle;

    @Expose
    @SerializedName("branch")
    private String branch;

    @Expose
    @SerializedName("customer_location")
    private CustomerLocationResponse customerLocation;

    @Expose
    @SerializedName("product_equipment")
    private ProductEquipmentResponse productEquipment;

    /**
     * A list, since one quotation can name several technicians. It is null when the key is
     * missing, and the typed-list parcel calls carry that null through unchanged.
     */
    @Expose
    @SerializedName("technician")
    private List<TechnicianResponse> technician;

    @Expose
    @SerializedName("quotation_details")
    private List<QuotationDetailResponse> quotationDetails;

    /**
     * Boxed so that a missing or null key stays null instead of becoming 0. That is why the parcel
     * code writes a presence byte before its int.
     */
    @Expose
    @SerializedName("spare_parts_charges")
    private Integer spare_parts_charges;

    @Expose
    @SerializedName("service_charges")
    private Integer service_charges;

    /**
     * A primitive, so a body without this key reads false.
     */
    @Expose
    @SerializedName("old_quotation")
    private boolean old_quotation;

    /**
     * Gson can build an instance through this no-argument constructor; the fields keep their
     * defaults until Gson fills them.
     */
    public QuotationResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected QuotationResponse(Parcel in) {
        id = in.readString();
        jobId = in.readString();
        job = in.readParcelable(IssueResponse.class.getClassLoader());
        status = in.readString();
        createdAt = in.readString();
        fileName = in.readString();
        subTotal = in.readString();
        discount = in.readString();
        discountPercentage = in.readString();
        vat = in.readString();
        vatPercentage = in.readString();
        total = in.readString();
        restaurantTitle = in.readString();
        branch = in.readString();
        customerLocation = in.readParcelable(CustomerLocationResponse.class.getClassLoader());
        productEquipment = in.readParcelable(ProductEquipmentResponse.class.getClassLoader());
        // Each typed list is rebuilt with its element type's CREATOR, in the order written. A list
        // written as null comes back null.
        technician = in.createTypedArrayList(TechnicianResponse.CREATOR);
        quotationDetails = in.createTypedArrayList(QuotationDetailResponse.CREATOR);
        // Byte 0 means the value was null and no int follows.
        if (in.readByte() == 0) {
            spare_parts_charges = null;
        } else {
            spare_parts_charges = in.readInt();
        }
        // Byte 0 means the value was null and no int follows.
        if (in.readByte() == 0) {
            service_charges = null;
        } else {
            service_charges = in.readInt();
        }
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        old_quotation = in.readByte() != 0;
    }

    public static final Creator<QuotationResponse> CREATOR = new Creator<QuotationResponse>() {
        @Override
        public QuotationResponse createFromParcel(Parcel in) {
            return new QuotationResponse(in);
        }

        @Override
        public QuotationResponse[] newArray(int size) {
            return new QuotationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(jobId);
        // flags are passed on so that nested objects write themselves under the same parcel flags.
        dest.writeParcelable(job, flags);
        dest.writeString(status);
        dest.writeString(createdAt);
        dest.writeString(fileName);
        dest.writeString(subTotal);
        dest.writeString(discount);
        dest.writeString(discountPercentage);
        dest.writeString(vat);
        dest.writeString(vatPercentage);
        dest.writeString(total);
        dest.writeString(restaurantTitle);
        dest.writeString(branch);
        dest.writeParcelable(customerLocation, flags);
        dest.writeParcelable(productEquipment, flags);
        // writeTypedList writes each element through its own writeToParcel and stores no class
        // name, which is why the reader needs CREATOR rather than a class loader.
        dest.writeTypedList(technician);
        dest.writeTypedList(quotationDetails);
        // Example: spare_parts_charges 150 writes byte 1 and then int 150, while null writes only
        // byte 0. The reader must test the byte before reading any int, or every following field
        // shifts.
        if (spare_parts_charges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(spare_parts_charges);
        }
        if (service_charges == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(service_charges);
        }
        // This must stay the last write, to match the constructor's last read.
        dest.writeByte((byte) (old_quotation ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getJobId() {
        return jobId;
    }

    public IssueResponse getJob() {
        return job;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public String getVat() {
        return vat;
    }

    public String getVatPercentage() {
        return vatPercentage;
    }

    public String getTotal() {
        return total;
    }

    public String getRestaurantTitle() {
        return restaurantTitle;
    }

    public String getBranch() {
        return branch;
    }

    public CustomerLocationResponse getCustomerLocation() {
        return customerLocation;
    }

    public ProductEquipmentResponse getProductEquipment() {
        return productEquipment;
    }

    public List<TechnicianResponse> getTechnician() {
        return technician;
    }

    public List<QuotationDetailResponse> getQuotationDetails() {
        return quotationDetails;
    }

    /**
     * Null for quotations sent without the key; unboxing that null to int throws a
     * NullPointerException.
     */
    public Integer getSpare_parts_charges() {
        return spare_parts_charges;
    }

    public Integer getService_charges() {
        return service_charges;
    }

    public boolean isOld_quotation() {
        return old_quotation;
    }
}
