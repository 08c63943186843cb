/*
 * Models a full invoice parsed from JSON: identifiers, totals, VAT and discount figures kept as
 * strings, nullable integer counters, and nested job, location, equipment, technician and
 * line-item objects. It is Parcelable, so a whole invoice can pass between Android components, and
 * writeToParcel and the Parcel constructor share a strict positional layout with every field in
 * the same order. Nullable Integer fields travel as a flag byte, followed by an int only when a
 * value is present. The boolean goes as one byte, lists as typed lists and nested objects through
 * writeParcelable. Adding, removing or reordering a field means changing both methods the same
 * way.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceResponse implements Parcelable {

    /**
     * Lets Android rebuild an InvoiceResponse from a parcel through the protected constructor and
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<InvoiceResponse> CREATOR = new Parcelable.Creator<InvoiceResponse>() {
        public InvoiceResponse createFromParcel(Parcel in) {
            return new InvoiceResponse(in);
        }

        public InvoiceResponse[] newArray(int size) {
            return new InvoiceResponse[size];
        }
    };
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("job_id")
    @Expose
    private String jobId;
    @SerializedName("quotation_id")
    @Expose
    private String quotationId;
    /**
     * userId is a nullable Integer, unlike the string ids before it, so the parcel code writes a
     * presence byte before the value.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The money fields from sub_total through vat_percentage stay strings exactly as the JSON
     * gives them; code that adds or compares them must parse them and handle null.
     */
    @SerializedName("sub_total")
    @Expose
    private String subTotal;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("rejection_charge")
    @Expose
    private String rejectionCharge;
    @SerializedName("discount_percentage")
    @Expose
    private String discountPercentage;
    @SerializedName("vat")
    @Expose
    private String vat;
    @SerializedName("vat_percentage")
    @Expose
    private String vatPercentage;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("paid_at")
    @Expose
    private String paidAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("customer_location_id")
    @Expose
    private String customerLocationId;
    /**
     * invoiceNumber and jobNumber are nullable Integers; null means the key was absent or null in
     * the JSON, and the flag byte keeps that null through parceling.
     */
    @SerializedName("invoice_number")
    @Expose
    private Integer invoiceNumber;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("job_number")
    @Expose
    private Integer jobNumber;
    @SerializedName("location_title")
    @Expose
    private String locationTitle;
    @SerializedName("customer_title")
    @Expose
    private String customerTitle;
    @SerializedName("restaurant_title")
    @Expose
    private String restaurantTitle;
    @SerializedName("branch")
    @Expose
    private String branch;
    /**
     * Nested job details are parsed as an IssueResponse and parceled with that class's own
     * writeToParcel.
     */
    @SerializedName("job")
    @Expose
    private IssueResponse job;
    /**
     * Line items are QuotationDetailResponse objects; the Parcel constructor rebuilds them through
     * QuotationDetailResponse.CREATOR, so that type must stay Parcelable.
     */
    @SerializedName("invoice_details")
    @Expose
    private List<QuotationDetailResponse> invoiceDetails = null;
    /**
     * Technicians arrive as a JSON array despite the singular field name; the list stays null when
     * the key is absent.
     */
    @SerializedName("technician")
    @Expose
    private List<TechnicianResponse> technician = null;
    @SerializedName("customer_location")
    @Expose
    private CustomerLocationResponse customerLocation;
    @SerializedName("product_equipment")
    @Expose
    private ProductEquipmentResponse productEquipment;
    /**
     * The charge totals are nullable Integers, unlike the string money fields, and their accessors
     * keep the JSON snake_case names.
     */
    @SerializedName("spare_parts_charges")
    @Expose
    private Integer spare_parts_charges;
    @SerializedName("service_charges")
    @Expose
    private Integer service_charges;
    /**
     * A primitive boolean, so a missing key reads as false; it is parceled as one byte, 1 for true
     * and 0 for false.
     */
    @SerializedName("old_quotation")
    @Expose
    private boolean old_quotation;
    /**
     * Parsed from the multi_invoice_details key and written last in the parcel, so the constructor
     * must read it last too.
     */
    @SerializedName("multi_invoice_details")
    @Expose
    private MutliInvoiceDetail mutliInvoiceDetail;

    /**
     * No-argument constructor that lets code build an empty invoice and fill it through setters;
     * every field starts null, or false for old_quotation.
     */
    public InvoiceResponse() {

    }

    /**
     * Reads back the layout written by writeToParcel in the same order; each read consumes bytes,
     * so a single mismatch shifts every later field.
     */
    protected InvoiceResponse(Parcel in) {
        id = in.readString();
        customerId = in.readString();
        jobId = in.readString();
        quotationId = in.readString();
        // A zero flag byte means writeToParcel saw a null userId and wrote no int; otherwise the
        // int follows. For example, a userId of 42 is stored as byte 1 then int 42 and read back
        // as 42.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readInt();
        }
        fileName = in.readString();
        email = in.readString();
        subTotal = in.readString();
        total = in.readString();
        discount = in.readString();
        rejectionCharge = in.readString();
        discountPercentage = in.readString();
        vat = in.readString();
        vatPercentage = in.readString();
        status = in.readString();
        paymentMethod = in.readString();
        paidAt = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        customerLocationId = in.readString();
        // Same presence-flag pattern as userId: byte 0 stands for null, and byte 1 is followed by
        // the value.
        if (in.readByte() == 0) {
            invoiceNumber = null;
        } else {
            invoiceNumber = in.readInt();
        }
        path = in.readString();
        if (in.readByte() == 0) {
            jobNumber = null;
        } else {
            jobNumber = in.readInt();
        }
        locationTitle = in.readString();
        customerTitle = in.readString();
        restaurantTitle = in.readString();
        branch = in.readString();
        // Each nested parcelable is read with its own class's loader so Android can locate that
        // class's CREATOR.
        job = in.readParcelable(IssueResponse.class.getClassLoader());
        // Typed lists are rebuilt with the element type's CREATOR, and a list that was written as
        // null is read back as null.
        invoiceDetails = in.createTypedArrayList(QuotationDetailResponse.CREATOR);
        technician = in.createTypedArrayList(TechnicianResponse.CREATOR);
        customerLocation = in.readParcelable(CustomerLocationResponse.class.getClassLoader());
        productEquipment = in.readParcelable(ProductEquipmentResponse.class.getClassLoader());
        // The charges use the same presence byte as userId, so a null charge stays null instead of
        // becoming 0.
        if (in.readByte() == 0) {
            spare_parts_charges = null;
        } else {
            spare_parts_charges = in.readInt();
        }
        if (in.readByte() == 0) {
            service_charges = null;
        } else {
            service_charges = in.readInt();
        }
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        old_quotation = in.readByte() != 0;
        mutliInvoiceDetail = in.readParcelable(MutliInvoiceDetail.class.getClassLoader());
    }

    public MutliInvoiceDetail getMutliInvoiceDetail() {
        return mutliInvoiceDetail;
    }

    public void setMutliInvoiceDetail(MutliInvoiceDetail mutliInvoiceDetail) {
        this.mutliInvoiceDetail = mutliInvoiceDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    /**
     * May return null, so unboxing the result to an int without a check throws a
     * NullPointerException.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRejectionCharge() {
        return rejectionCharge;
    }

    public void setRejectionCharge(String rejectionCharge) {
        this.rejectionCharge = rejectionCharge;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getVatPercentage() {
        return vatPercentage;
    }

    public void setVatPercentage(String vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCustomerLocationId() {
        return customerLocationId;
    }

    public void setCustomerLocationId(String customerLocationId) {
        this.customerLocationId = customerLocationId;
    }

    public Integer getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(Integer invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(Integer jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    public void setLocationTitle(String locationTitle) {
        this.locationTitle = locationTitle;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public IssueResponse getJob() {
        return job;
    }

    public void setJob(IssueResponse job) {
        this.job = job;
    }

    public List<QuotationDetailResponse> getInvoiceDetails() {
        return invoiceDetails;
    }

    public void setInvoiceDetails(List<QuotationDetailResponse> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public List<TechnicianResponse> getTechnician() {
        return technician;
    }

    public void setTechnician(List<TechnicianResponse> technician) {
        this.technician = technician;
    }

    public CustomerLocationResponse getCustomerLocation() {
        return customerLocation;
    }

    public void setCustomerLocation(CustomerLocationResponse customerLocation) {
        this.customerLocation = customerLocation;
    }

    public ProductEquipmentResponse getProductEquipment() {
        return productEquipment;
    }

    public void setProductEquipment(ProductEquipmentResponse productEquipment) {
        this.productEquipment = productEquipment;
    }

    public String getRestaurantTitle() {
        return restaurantTitle;
    }

    public void setRestaurantTitle(String restaurantTitle) {
        this.restaurantTitle = restaurantTitle;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /**
     * Returns null when the charge was absent, so callers that unbox it to int must check for null
     * first.
     */
    public Integer getSpare_parts_charges() {
        return spare_parts_charges;
    }

    public void setSpare_parts_charges(Integer spare_parts_charges) {
        this.spare_parts_charges = spare_parts_charges;
    }

    public Integer getService_charges() {
        return service_charges;
    }

    public void setService_charges(Integer service_charges) {
        this.service_charges = service_charges;
    }

    public boolean isOld_quotation() {
        return old_quotation;
    }

    public void setOld_quotation(boolean old_quotation) {
        this.old_quotation = old_quotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(customerId);
        parcel.writeString(jobId);
        parcel.writeString(quotationId);
        // Writes 0 for a null userId and nothing more; otherwise it writes 1 and then the int,
        // which the constructor checks for before reading.
        if (userId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(userId);
        }
        parcel.writeString(fileName);
        parcel.writeString(email);
        parcel.writeString(subTotal);
        parcel.writeString(total);
        parcel.writeString(discount);
        parcel.writeString(rejectionCharge);
        parcel.writeString(discountPercentage);
        parcel.writeString(vat);
        parcel.writeString(vatPercentage);
        parcel.writeString(status);
        parcel.writeString(paymentMethod);
        parcel.writeString(paidAt);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(customerLocationId);
        // invoiceNumber and, after path, jobNumber use the same flag-then-int encoding as userId.
        if (invoiceNumber == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(invoiceNumber);
        }
        parcel.writeString(path);
        if (jobNumber == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(jobNumber);
        }
        parcel.writeString(locationTitle);
        parcel.writeString(customerTitle);
        parcel.writeString(restaurantTitle);
        parcel.writeString(branch);
        parcel.writeParcelable(job, i);
        // A typed list is written as a count followed by each element's own fields, with no class
        // name, which is why the reader has to supply the CREATOR.
        parcel.writeTypedList(invoiceDetails);
        parcel.writeTypedList(technician);
        parcel.writeParcelable(customerLocation, i);
        parcel.writeParcelable(productEquipment, i);
        // Both charges keep the presence-byte format, so a missing value is not turned into 0 on
        // the receiving side.
        if (spare_parts_charges == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(spare_parts_charges);
        }
        if (service_charges == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(service_charges);
        }
        // Stored as a byte, 1 or 0, which the constructor reads back as true for any nonzero
        // value.
        parcel.writeByte((byte) (old_quotation ? 1 : 0));
        // Written last, so a field appended after this line needs a matching read placed after
        // mutliInvoiceDetail in the constructor.
        parcel.writeParcelable(mutliInvoiceDetail, i);
    }
}
