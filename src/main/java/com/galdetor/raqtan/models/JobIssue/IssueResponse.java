/*
 * Holds one job record decoded by Gson from JSON, where each @SerializedName gives the JSON key
 * for its field, and lets the record be passed between Android components as a Parcelable. Gson
 * builds instances through the no-argument constructor, so the field initializers supply the
 * values for keys missing from the JSON. Parcel transport runs through writeToParcel and the
 * Parcel constructor, which write and read every value in one identical order with matching
 * encodings, because a Parcel carries no field names. Nullable Integer and Boolean fields are
 * framed with a leading marker byte. Nested objects and lists delegate to their own Parcelable
 * code, and the rest of the class is plain getters and setters over the fields.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.serviceType.ChecklistResponseModel;

import java.util.List;

public class IssueResponse implements Parcelable {

    /**
     * The Android framework uses this static CREATOR to rebuild instances from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor, which reads values back in
     * the order writeToParcel wrote them.
     */
    public static final Creator<IssueResponse> CREATOR = new Creator<IssueResponse>() {
        @Override
        public IssueResponse createFromParcel(Parcel in) {
            return new IssueResponse(in);
        }

        @Override
        public IssueResponse[] newArray(int size) {
            // Returns an array of the requested length whose slots all start as null.
            return new IssueResponse[size];
        }
    };
    /**
     * Starts as null rather than as an empty list, so readers must handle null when the JSON has
     * no "timeline" key; the same holds for the technician and checklist lists that follow.
     */
    @Expose
    @SerializedName("timeline")
    private List<TimelineResponse> timeline = null;
    @Expose
    @SerializedName("technician")
    private List<TechnicianResponse> technicians = null;
    @Expose
    @SerializedName("checklist_required")
    private List<ChecklistResponseModel> checklist = null;
    /**
     * Primitive boolean with a false initializer: because Gson goes through the no-argument
     * constructor, a body without this key leaves the flag false, never null. The next three
     * permission flags behave the same way.
     */
    @Expose
    @SerializedName("approve_job_permission")
    private boolean approve_job_permission = false;
    @Expose
    @SerializedName("approve_quotations_permission")
    private boolean approve_quotations_permission = false;
    @Expose
    @SerializedName("require_signature_permission")
    private boolean require_signature_permission = false;
    @Expose
    @SerializedName("view_jobs_permission")
    private boolean view_jobs_permission = false;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Boxed so that an absent or JSON-null value stays null; in the Parcel it costs a presence
     * byte plus an int instead of a bare int.
     */
    @Expose
    @SerializedName("job_number")
    private Integer jobNumber;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("work_detail")
    private String workDetail;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("type_id")
    private String typeId;
    @Expose
    @SerializedName("status_id")
    private String statusId;
    @Expose
    @SerializedName("customer_location_id")
    private String customerLocationId;
    /**
     * Timestamps stay as the raw strings from the JSON and nothing in this class parses them. The
     * *_converted and *_format fields further down also arrive as separate strings and are not
     * derived from these.
     */
    @Expose
    @SerializedName("assigned_at")
    private String assignedAt;
    @Expose
    @SerializedName("started_at")
    private String startedAt;
    @Expose
    @SerializedName("ended_at")
    private String endedAt;
    @Expose
    @SerializedName("request_reschedule")
    private Integer requestReschedule;
    @Expose
    @SerializedName("external_invoice_id")
    private String externalInvoiceId;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("deleted_at")
    private String deletedAt;
    /**
     * Like the other Integer flags below, this is nullable and uses the presence-byte encoding in
     * the Parcel, so callers that unbox it must check for null first.
     */
    @Expose
    @SerializedName("is_rejected")
    private Integer isRejected;
    @Expose
    @SerializedName("previous_type_id")
    private String previousTypeId;
    @Expose
    @SerializedName("is_location")
    private Integer isLocation;
    @Expose
    @SerializedName("can_update_location")
    private Integer canUpdateLocation;
    @Expose
    @SerializedName("spare_part_note")
    private String sparePartNote;
    @Expose
    @SerializedName("is_warranty")
    private Integer isWarranty;
    @Expose
    @SerializedName("job_reference_number")
    private String jobReferenceNumber;
    @Expose
    @SerializedName("parts_on_order_date")
    private String partsOnOrderDate;
    @Expose
    @SerializedName("ax_job_id")
    private String axJobId;
    @Expose
    @SerializedName("started_at_converted")
    private String startedAtConverted;
    @Expose
    @SerializedName("ended_at_converted")
    private String endedAtConverted;
    @Expose
    @SerializedName("updated_at_converted")
    private String updatedAtConverted;
    @Expose
    @SerializedName("assigned_at_converted")
    private String assignedAtConverted;
    @Expose
    @SerializedName("created_at_converted")
    private String createdAtConverted;
    @Expose
    @SerializedName("assigned_at_format")
    private String assignedAtFormat;
    @Expose
    @SerializedName("assigned_at_converted_format")
    private String assignedAtConvertedFormat;
    @Expose
    @SerializedName("job_type")
    private String jobType;
    @Expose
    @SerializedName("job_status")
    private String jobStatus;
    @Expose
    @SerializedName("job_type_ar")
    private String jobTypeAr;
    @Expose
    @SerializedName("job_status_ar")
    private String jobStatusAr;
    @Expose
    @SerializedName("restaurant_title")
    private String restaurantTitle;
    @Expose
    @SerializedName("branch")
    private String branch;
    /**
     * Nested Parcelable object, written with writeParcelable and read back with its own class
     * loader, so a null value survives the round trip.
     */
    @Expose
    @SerializedName("customer_location")
    private CustomerLocationResponse customerLocation;
    @Expose
    @SerializedName("product_equipment")
    private ProductEquipmentResponse productEquipment;
    @SerializedName("rescheduled_jobs")
    List<RescheduledJobs> rescheduledJobs;
    @SerializedName("job_problem_options")
    List<JobProblemOptions> jobProblemOptions;
    /**
     * Boxed Boolean, so three states fit: null when the key is absent, true or false. The Parcel
     * encodes them as bytes 0, 1 and 2.
     */
    @Expose
    @SerializedName("reschedule_call")
    private Boolean rescheduleCall;
    @Expose
    @SerializedName("is_cancelable")
    private Boolean is_cancelable;
    /**
     * Nullable Integer, written with the presence-byte scheme even though it sits between the
     * tri-state Boolean bytes in the stream.
     */
    @Expose
    @SerializedName("is_predefined")
    private Integer is_predefined;
    /**
     * The request_for_continue_job key maps to a nested ContinueJobResponse object, not to a flag.
     */
    @Expose
    @SerializedName("request_for_continue_job")
    ContinueJobResponse continueJobResponse;
    @SerializedName("region_configuration")
    RegionConfigurationResponse regionConfigurationResponse;
    @SerializedName("payment_detail")
    JobPaymentDetailInfo jobPaymentDetailInfo;

    // region // constructor


    public IssueResponse() {
    }

    // endregion

    protected IssueResponse(Parcel in) {
        // Reads must follow writeToParcel exactly. The Parcel is a flat stream, so adding,
        // removing or reordering a value on only one side shifts every later read onto the wrong
        // bytes.
        id = in.readString();
        // Presence byte: 0 means the writer stored null and no int follows, and any other value
        // means an int follows. For job number 42 the writer emits byte 1 then int 42, and this
        // branch reads both back.
        if (in.readByte() == 0) {
            jobNumber = null;
        } else {
            jobNumber = in.readInt();
        }
        parentId = in.readString();
        title = in.readString();
        description = in.readString();
        workDetail = in.readString();
        customerId = in.readString();
        typeId = in.readString();
        statusId = in.readString();
        customerLocationId = in.readString();
        assignedAt = in.readString();
        startedAt = in.readString();
        endedAt = in.readString();
        if (in.readByte() == 0) {
            requestReschedule = null;
        } else {
            requestReschedule = in.readInt();
        }
        externalInvoiceId = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        deletedAt = in.readString();
        if (in.readByte() == 0) {
            isRejected = null;
        } else {
            isRejected = in.readInt();
        }
        previousTypeId = in.readString();
        if (in.readByte() == 0) {
            isLocation = null;
        } else {
            isLocation = in.readInt();
        }
        if (in.readByte() == 0) {
            canUpdateLocation = null;
        } else {
            canUpdateLocation = in.readInt();
        }
        sparePartNote = in.readString();
        if (in.readByte() == 0) {
            isWarranty = null;
        } else {
            isWarranty = in.readInt();
        }
        jobReferenceNumber = in.readString();
        partsOnOrderDate = in.readString();
        axJobId = in.readString();
        startedAtConverted = in.readString();
        endedAtConverted = in.readString();
        updatedAtConverted = in.readString();
        assignedAtConverted = in.readString();
        createdAtConverted = in.readString();
        assignedAtFormat = in.readString();
        assignedAtConvertedFormat = in.readString();
        jobType = in.readString();
        jobStatus = in.readString();
        jobTypeAr = in.readString();
        jobStatusAr = in.readString();
        restaurantTitle = in.readString();
        branch = in.readString();
        // Each list is rebuilt with its element type's CREATOR, and a list written as null comes
        // back as null. The order (timeline, two nested objects, then technicians, rescheduled
        // jobs and problem options) follows writeToParcel, not the field declarations.
        timeline = in.createTypedArrayList(TimelineResponse.CREATOR);
        customerLocation = in.readParcelable(CustomerLocationResponse.class.getClassLoader());
        productEquipment = in.readParcelable(ProductEquipmentResponse.class.getClassLoader());
        technicians = in.createTypedArrayList(TechnicianResponse.CREATOR);
        rescheduledJobs = in.createTypedArrayList(RescheduledJobs.CREATOR);
        jobProblemOptions = in.createTypedArrayList(JobProblemOptions.CREATOR);
        // Tri-state decode of the byte from writeToParcel: 0 gives null, 1 gives true, and any
        // other value (the writer uses 2) gives false.
        byte tmpRescheduleCall = in.readByte();
        rescheduleCall = tmpRescheduleCall == 0 ? null : tmpRescheduleCall == 1;
        byte tmpIs_cancelable = in.readByte();
        is_cancelable = tmpIs_cancelable == 0 ? null : tmpIs_cancelable == 1;
        if (in.readByte() == 0) {
            is_predefined = null;
        } else {
            is_predefined = in.readInt();
        }
        // Read with the nested class's own loader; a null written by writeParcelable reads back as
        // null.
        continueJobResponse = in.readParcelable(ContinueJobResponse.class.getClassLoader());
        // The checklist is declared near the top of the class but sits near the end of the stream,
        // after continueJobResponse; its position here must match the writer, not the declaration.
        checklist = in.createTypedArrayList(ChecklistResponseModel.CREATOR);
        // Plain boolean flags take one byte each and have no null state; any nonzero byte reads as
        // true.
        approve_job_permission = in.readByte() != 0;
        approve_quotations_permission = in.readByte() != 0;
        require_signature_permission = in.readByte() != 0;
        view_jobs_permission = in.readByte() != 0;
        // These are the last two values in the stream, so anything appended to writeToParcel must
        // be read after them.
        regionConfigurationResponse = in.readParcelable(RegionConfigurationResponse.class.getClassLoader());
        jobPaymentDetailInfo = in.readParcelable(JobPaymentDetailInfo.class.getClassLoader());
    }

    public String getJobTypeAr() {
        return jobTypeAr;
    }

    public void setJobTypeAr(String jobTypeAr) {
        this.jobTypeAr = jobTypeAr;
    }

    public String getJobStatusAr() {
        return jobStatusAr;
    }

    public void setJobStatusAr(String jobStatusAr) {
        this.jobStatusAr = jobStatusAr;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * May return null when the JSON had no job_number; unboxing the result to int without a check
     * throws NullPointerException.
     */
    public Integer getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(Integer jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWorkDetail() {
        return workDetail;
    }

    public void setWorkDetail(String workDetail) {
        this.workDetail = workDetail;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getCustomerLocationId() {
        return customerLocationId;
    }

    public void setCustomerLocationId(String customerLocationId) {
        this.customerLocationId = customerLocationId;
    }

    public String getAssignedAt() {
        return assignedAt;
    }

    public void setAssignedAt(String assignedAt) {
        this.assignedAt = assignedAt;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public String getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(String endedAt) {
        this.endedAt = endedAt;
    }

    public Integer getRequestReschedule() {
        return requestReschedule;
    }

    public void setRequestReschedule(Integer requestReschedule) {
        this.requestReschedule = requestReschedule;
    }

    public String getExternalInvoiceId() {
        return externalInvoiceId;
    }

    public void setExternalInvoiceId(String externalInvoiceId) {
        this.externalInvoiceId = externalInvoiceId;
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

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public Integer getIsRejected() {
        return isRejected;
    }

    public void setIsRejected(Integer isRejected) {
        this.isRejected = isRejected;
    }

    public String getPreviousTypeId() {
        return previousTypeId;
    }

    public void setPreviousTypeId(String previousTypeId) {
        this.previousTypeId = previousTypeId;
    }

    public Integer getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(Integer isLocation) {
        this.isLocation = isLocation;
    }

    public Integer getCanUpdateLocation() {
        return canUpdateLocation;
    }

    public void setCanUpdateLocation(Integer canUpdateLocation) {
        this.canUpdateLocation = canUpdateLocation;
    }

    public String getSparePartNote() {
        return sparePartNote;
    }

    public void setSparePartNote(String sparePartNote) {
        this.sparePartNote = sparePartNote;
    }

    public Integer getIsWarranty() {
        return isWarranty;
    }

    public void setIsWarranty(Integer isWarranty) {
        this.isWarranty = isWarranty;
    }

    public String getJobReferenceNumber() {
        return jobReferenceNumber;
    }

    public void setJobReferenceNumber(String jobReferenceNumber) {
        this.jobReferenceNumber = jobReferenceNumber;
    }

    public String getPartsOnOrderDate() {
        return partsOnOrderDate;
    }

    public void setPartsOnOrderDate(String partsOnOrderDate) {
        this.partsOnOrderDate = partsOnOrderDate;
    }

    public String getAxJobId() {
        return axJobId;
    }

    public void setAxJobId(String axJobId) {
        this.axJobId = axJobId;
    }

    public String getStartedAtConverted() {
        return startedAtConverted;
    }

    public void setStartedAtConverted(String startedAtConverted) {
        this.startedAtConverted = startedAtConverted;
    }

    public String getEndedAtConverted() {
        return endedAtConverted;
    }

    public void setEndedAtConverted(String endedAtConverted) {
        this.endedAtConverted = endedAtConverted;
    }

    public String getUpdatedAtConverted() {
        return updatedAtConverted;
    }

    public void setUpdatedAtConverted(String updatedAtConverted) {
        this.updatedAtConverted = updatedAtConverted;
    }

    public String getAssignedAtConverted() {
        return assignedAtConverted;
    }

    public void setAssignedAtConverted(String assignedAtConverted) {
        this.assignedAtConverted = assignedAtConverted;
    }

    public String getCreatedAtConverted() {
        return createdAtConverted;
    }

    public void setCreatedAtConverted(String createdAtConverted) {
        this.createdAtConverted = createdAtConverted;
    }

    public String getAssignedAtFormat() {
        return assignedAtFormat;
    }

    public void setAssignedAtFormat(String assignedAtFormat) {
        this.assignedAtFormat = assignedAtFormat;
    }

    public String getAssignedAtConvertedFormat() {
        return assignedAtConvertedFormat;
    }

    public void setAssignedAtConvertedFormat(String assignedAtConvertedFormat) {
        this.assignedAtConvertedFormat = assignedAtConvertedFormat;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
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
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object. It is null when the key was missing.
     */
    public List<TimelineResponse> getTimeline() {
        return timeline;
    }

    public void setTimeline(List<TimelineResponse> timeline) {
        this.timeline = timeline;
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

    public List<TechnicianResponse> getTechnicians() {
        return technicians;
    }

    public void setTechnicians(List<TechnicianResponse> technicians) {
        this.technicians = technicians;
    }

    public List<ChecklistResponseModel> getChecklist() {
        return checklist;
    }

    public void setChecklist(List<ChecklistResponseModel> checklist) {
        this.checklist = checklist;
    }

    /**
     * Returns null, true or false; comparing against Boolean.TRUE avoids unboxing a null.
     */
    public Boolean getRescheduleCall() {
        return rescheduleCall;
    }

    public void setRescheduleCall(Boolean rescheduleCall) {
        this.rescheduleCall = rescheduleCall;
    }

    public Boolean getIs_cancelable() {
        return is_cancelable;
    }

    public void setIs_cancelable(Boolean is_cancelable) {
        this.is_cancelable = is_cancelable;
    }

    /**
     * Nullable like the other Integer flags: null when the key was absent or the Parcel carried a
     * 0 presence byte.
     */
    public Integer getIs_predefined() {
        return is_predefined;
    }

    public void setIs_predefined(Integer is_predefined) {
        this.is_predefined = is_predefined;
    }

    public ContinueJobResponse getContinueJobResponse() {
        return continueJobResponse;
    }

    public void setContinueJobResponse(ContinueJobResponse continueJobResponse) {
        this.continueJobResponse = continueJobResponse;
    }

    /**
     * Returns a primitive that is false when the JSON lacked the key, because of the field
     * initializer, and never null.
     */
    public boolean getApprove_job_permission() {
        return approve_job_permission;
    }

    public void setApprove_job_permission(boolean approve_job_permission) {
        this.approve_job_permission = approve_job_permission;
    }

    public boolean getApprove_quotations_permission() {
        return approve_quotations_permission;
    }

    public void setApprove_quotations_permission(boolean approve_quotations_permission) {
        this.approve_quotations_permission = approve_quotations_permission;
    }

    public boolean getRequire_signature_permission() {
        return require_signature_permission;
    }

    public void setRequire_signature_permission(boolean require_signature_permission) {
        this.require_signature_permission = require_signature_permission;
    }

    public boolean getView_jobs_permission() {
        return view_jobs_permission;
    }

    public void setView_jobs_permission(boolean view_jobs_permission) {
        this.view_jobs_permission = view_jobs_permission;
    }

    public RegionConfigurationResponse getRegionConfigurationResponse() {
        return regionConfigurationResponse;
    }

    public void setRegionConfigurationResponse(RegionConfigurationResponse regionConfigurationResponse) {
        this.regionConfigurationResponse = regionConfigurationResponse;
    }

    public JobPaymentDetailInfo getJobPaymentDetailInfo() {
        return jobPaymentDetailInfo;
    }

    public void setJobPaymentDetailInfo(JobPaymentDetailInfo jobPaymentDetailInfo) {
        this.jobPaymentDetailInfo = jobPaymentDetailInfo;
    }

    /**
     * Filled only when Gson reads rescheduled_jobs or a Parcel supplies the list; otherwise null.
     * The getter hands back the same instance that was stored.
     */
    public List<RescheduledJobs> getRescheduledJobs() {
        return rescheduledJobs;
    }

    public void setRescheduledJobs(List<RescheduledJobs> rescheduledJobs) {
        this.rescheduledJobs = rescheduledJobs;
    }

    public List<JobProblemOptions> getJobProblemOptions() {
        return jobProblemOptions;
    }

    public void setJobProblemOptions(List<JobProblemOptions> jobProblemOptions) {
        this.jobProblemOptions = jobProblemOptions;
    }


    @Override
    public int describeContents() {
        // 0 declares that the parcelled form holds no special contents such as file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the wire format shared with the Parcel constructor. Any change here
        // needs the identical change there, or every later field is read from the wrong bytes.
        parcel.writeString(id);
        // A null Integer cannot be written with writeInt, so a marker byte comes first: 0 alone
        // for null, or 1 followed by the value. The same pattern repeats for each boxed Integer
        // below.
        if (jobNumber == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(jobNumber);
        }
        parcel.writeString(parentId);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(workDetail);
        parcel.writeString(customerId);
        parcel.writeString(typeId);
        parcel.writeString(statusId);
        parcel.writeString(customerLocationId);
        parcel.writeString(assignedAt);
        parcel.writeString(startedAt);
        parcel.writeString(endedAt);
        if (requestReschedule == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(requestReschedule);
        }
        parcel.writeString(externalInvoiceId);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(deletedAt);
        if (isRejected == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isRejected);
        }
        parcel.writeString(previousTypeId);
        if (isLocation == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isLocation);
        }
        if (canUpdateLocation == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(canUpdateLocation);
        }
        parcel.writeString(sparePartNote);
        if (isWarranty == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isWarranty);
        }
        parcel.writeString(jobReferenceNumber);
        parcel.writeString(partsOnOrderDate);
        parcel.writeString(axJobId);
        parcel.writeString(startedAtConverted);
        parcel.writeString(endedAtConverted);
        parcel.writeString(updatedAtConverted);
        parcel.writeString(assignedAtConverted);
        parcel.writeString(createdAtConverted);
        parcel.writeString(assignedAtFormat);
        parcel.writeString(assignedAtConvertedFormat);
        parcel.writeString(jobType);
        parcel.writeString(jobStatus);
        parcel.writeString(jobTypeAr);
        parcel.writeString(jobStatusAr);
        parcel.writeString(restaurantTitle);
        parcel.writeString(branch);
        // Each element is written through its own writeToParcel. A null list is also accepted, and
        // the constructor's createTypedArrayList turns it back into null.
        parcel.writeTypedList(timeline);
        // The flags argument i is passed through unchanged to every nested Parcelable.
        parcel.writeParcelable(customerLocation, i);
        parcel.writeParcelable(productEquipment, i);
        parcel.writeTypedList(technicians);
        parcel.writeTypedList(rescheduledJobs);
        parcel.writeTypedList(jobProblemOptions);
        // Maps null to 0, true to 1 and false to 2, so a single byte lets the reader tell a
        // missing value from false.
        parcel.writeByte((byte) (rescheduleCall == null ? 0 : rescheduleCall ? 1 : 2));
        parcel.writeByte((byte) (is_cancelable == null ? 0 : is_cancelable ? 1 : 2));
        if (is_predefined == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(is_predefined);
        }
        parcel.writeParcelable(continueJobResponse, i);
        // The checklist and the four permission flags come after the nested objects in the stream
        // even though they are declared first, matching the read order in the constructor.
        parcel.writeTypedList(checklist);
        // Primitive booleans have no null state, so 1 or 0 is enough here, unlike the tri-state
        // bytes above.
        parcel.writeByte((byte) (approve_job_permission ? 1 : 0));
        parcel.writeByte((byte) (approve_quotations_permission ? 1 : 0));
        parcel.writeByte((byte) (require_signature_permission ? 1 : 0));
        parcel.writeByte((byte) (view_jobs_permission ? 1 : 0));
        // regionConfigurationResponse and jobPaymentDetailInfo close the stream, matching the
        // final two reads in the constructor.
        parcel.writeParcelable(regionConfigurationResponse, i);
        parcel.writeParcelable(jobPaymentDetailInfo, i);
    }


}
