/*
 * Holds one job record that Gson decodes from the server's snake_case JSON keys, and lets it
 * travel between Android components as a Parcelable. Data comes in either through Gson filling
 * fields by their @SerializedName keys, or through the Parcel constructor that CREATOR calls;
 * writeToParcel is the inverse of that constructor. A Parcel carries no field names, so the
 * constructor and writeToParcel must handle the fields in exactly the same sequence and with the
 * same encodings. Nested objects and lists are handed to their own Parcelable implementations and
 * CREATORs, while scalar fields are encoded inline.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.serviceType.ChecklistResponseModel;

import java.util.List;

public class IssueResponseJobTypeObject implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel
     * passes the parcel to the protected constructor, and newArray only allocates an empty typed
     * array of the requested size.
     */
    public static final Creator<IssueResponseJobTypeObject> CREATOR = new Creator<IssueResponseJobTypeObject>() {
        @Override
        public IssueResponseJobTypeObject createFromParcel(Parcel in) {
            return new IssueResponseJobTypeObject(in);
        }

        @Override
        public IssueResponseJobTypeObject[] newArray(int size) {
            return new IssueResponseJobTypeObject[size];
        }
    };
    /**
     * Ids and timestamps are kept as the raw strings received; nothing in this class parses or
     * checks them.
     */
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Uses Integer rather than int, so a missing or JSON-null job_number stays null. In the parcel
     * the value is preceded by a presence byte.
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
     * Flag-like values are held as Integer, not boolean, which keeps null (absent) apart from a
     * number and keeps the raw value as received. Each one gets a presence byte in the parcel.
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
    /**
     * The *_converted and *_format strings are separate JSON keys stored alongside the raw
     * timestamps; nothing here derives one from another.
     */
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
    /**
     * Nested objects are decoded by Gson into their own types. The parcel stores each with
     * writeParcelable, which records the class name so readParcelable can rebuild it, or writes a
     * null marker.
     */
    @Expose
    @SerializedName("job_type")
    private JobType jobType;
    @Expose
    @SerializedName("job_status")
    private JobStatus jobStatus;
    @Expose
    @SerializedName("restaurant_title")
    private String restaurantTitle;
    @Expose
    @SerializedName("branch")
    private String branch;
    /**
     * Initialised to null, so a response without a timeline leaves the getter returning null
     * rather than an empty list. The parcel round trip keeps this: writeTypedList writes -1 for
     * null, and createTypedArrayList turns -1 back into null.
     */
    @Expose
    @SerializedName("timeline")
    private List<TimelineResponse> timeline = null;
    @Expose
    @SerializedName("customer_location")
    private CustomerLocationResponse customerLocation;
    @Expose
    @SerializedName("product_equipment")
    private ProductEquipmentResponse productEquipment;
    @Expose
    @SerializedName("technician")
    private List<TechnicianResponse> technicians = null;

    @SerializedName("rescheduled_jobs")
    List<RescheduledJobs> rescheduledJobs;

    @SerializedName("job_problem_options")
    List<JobProblemOptions> jobProblemOptions;

    /**
     * A boxed Boolean gives three states: null, true and false. The parcel encodes them as 0, 1
     * and 2.
     */
    @Expose
    @SerializedName("reschedule_call")
    private Boolean rescheduleCall;

    @Expose
    @SerializedName("is_cancelable")
    private Boolean is_cancelable;

    @Expose
    @SerializedName("is_predefined")
    private Integer is_predefined;

    @Expose
    @SerializedName("request_for_continue_job")
    ContinueJobResponse continueJobResponse;

    /**
     * The element type comes from the serviceType package; its CREATOR rebuilds this list when
     * unparcelling.
     */
    @Expose
    @SerializedName("checklist_required")
    private List<ChecklistResponseModel> checklist = null;

    /**
     * A primitive with a false initialiser. Gson runs the public no-arg constructor, so a response
     * that lacks this key leaves the permission false rather than null.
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

    @SerializedName("region_configuration")
    RegionConfigurationResponse regionConfigurationResponse;

    @SerializedName("payment_detail")
    JobPaymentDetailInfo jobPaymentDetailInfo;

    /**
     * Gson uses this constructor to create the object, which is why the field initialisers above
     * take effect before JSON values overwrite them.
     */
    public IssueResponseJobTypeObject() {
    }

    /**
     * Rebuilds the object from a parcel made by writeToParcel, reading each value in the sequence
     * it was written. Adding, removing or reordering a read here without the matching change in
     * writeToParcel shifts every later value onto the wrong field.
     */
    protected IssueResponseJobTypeObject(Parcel in) {
        id = in.readString();
        // Presence byte for a nullable Integer: 0 means null with no int after it, and any other
        // value means an int follows. For example, jobNumber 42 was written as byte 1 then int 42,
        // while a null jobNumber was written as byte 0 alone; reading an int at that point would
        // consume the next field's data.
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
        // The class loader lets readParcelable resolve the concrete class name stored in the
        // parcel; it returns null where a null was written.
        jobType = in.readParcelable(JobType.class.getClassLoader());
        jobStatus = in.readParcelable(JobStatus.class.getClassLoader());
        restaurantTitle = in.readString();
        branch = in.readString();
        // Returns null if the writer had a null list (stored as length -1); otherwise returns a
        // new ArrayList built with the element type's CREATOR.
        timeline = in.createTypedArrayList(TimelineResponse.CREATOR);
        customerLocation = in.readParcelable(CustomerLocationResponse.class.getClassLoader());
        productEquipment = in.readParcelable(ProductEquipmentResponse.class.getClassLoader());
        technicians = in.createTypedArrayList(TechnicianResponse.CREATOR);

        rescheduledJobs = in.createTypedArrayList(RescheduledJobs.CREATOR);
        jobProblemOptions = in.createTypedArrayList(JobProblemOptions.CREATOR);

        // Decodes the three-state Boolean: 0 gives null, 1 gives true, and any other value gives
        // false (writeToParcel writes 2 for false).
        byte tmpReschedulCall = in.readByte();
        rescheduleCall = tmpReschedulCall == 0 ? null : tmpReschedulCall == 1;
        byte tmpIsCancelable = in.readByte();
        is_cancelable = tmpIsCancelable == 0 ? null : tmpIsCancelable == 1;
        // Uses the same presence-byte scheme as jobNumber.
        if (in.readByte() == 0) {
            is_predefined = null;
        } else {
            is_predefined = in.readInt();
        }


        continueJobResponse = in.readParcelable(ContinueJobResponse.class.getClassLoader());

        checklist = in.createTypedArrayList(ChecklistResponseModel.CREATOR);

        // Primitive flags have no null state, so one byte is enough: any non-zero byte reads as
        // true.
        approve_job_permission = in.readByte() != 0;
        approve_quotations_permission = in.readByte() != 0;
        require_signature_permission = in.readByte() != 0;
        view_jobs_permission = in.readByte() != 0;
        regionConfigurationResponse = in.readParcelable(RegionConfigurationResponse.class.getClassLoader());

        // This is the last read and must stay matched with the last write in writeToParcel.
        jobPaymentDetailInfo = in.readParcelable(JobPaymentDetailInfo.class.getClassLoader());
    }

    public void setJobStatus(JobStatus jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * May return null when job_number was absent or null in the JSON. Unboxing null into an int
     * throws a NullPointerException, so callers must check first.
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

    public JobType getJobType() {
        return jobType;
    }

    public void setJobType(JobType jobType) {
        this.jobType = jobType;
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
     * May return null when the response had no timeline. The returned list is the stored
     * reference, so changes a caller makes to it change this object.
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

    /**
     * Returns the stored list itself, so callers changing it change this object's contents; it is
     * null when the key was absent.
     */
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
     * Returns null, true or false. Using it directly in a condition throws a NullPointerException
     * when it is null.
     */
    public Boolean getRescheduleCall() {
        return rescheduleCall;
    }

    public void setRescheduleCall(Boolean rescheduleCall) {
        this.rescheduleCall = rescheduleCall;
    }

    /**
     * Can be null as well as true or false, just like getRescheduleCall.
     */
    public Boolean getIs_cancelable() {
        return is_cancelable;
    }

    public void setIs_cancelable(Boolean is_cancelable) {
        this.is_cancelable = is_cancelable;
    }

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
     * Returns a primitive, so it never yields null; a missing key reads as false.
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

    /**
     * Returning 0 signals that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed sequence the Parcel constructor reads back. The flags
     * argument i is passed on to nested writeParcelable calls.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        // Writes a presence byte before the int so the reader can tell null apart. Passing a null
        // Integer straight to writeInt would throw a NullPointerException when unboxed.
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
        // Each nested object is written with its class name so readParcelable can find the right
        // CREATOR; a null object is written as a null marker.
        parcel.writeParcelable(jobType, i);
        parcel.writeParcelable(jobStatus, i);
        parcel.writeString(restaurantTitle);
        parcel.writeString(branch);
        // A null list is written as length -1, which createTypedArrayList reads back as null, so
        // null and empty lists stay distinct across the round trip.
        parcel.writeTypedList(timeline);
        parcel.writeParcelable(customerLocation, i);
        parcel.writeParcelable(productEquipment, i);
        parcel.writeTypedList(technicians);
        parcel.writeTypedList(rescheduledJobs);
        parcel.writeTypedList(jobProblemOptions);
        // Encodes the Boolean as 0 for null, 1 for true and 2 for false. False cannot use 0,
        // because 0 already means null. For example, rescheduleCall false writes 2, and the
        // reader's 2 == 1 test turns that back into false.
        parcel.writeByte((byte) (rescheduleCall == null ? 0 : rescheduleCall ? 1 : 2));
        parcel.writeByte((byte) (is_cancelable == null ? 0 : is_cancelable ? 1 : 2));
        if (is_predefined == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(is_predefined);
        }
        parcel.writeParcelable(continueJobResponse, i);
        parcel.writeTypedList(checklist);
        // Primitive permission flags need no null marker: true is written as 1 and false as 0, and
        // the reader treats any non-zero byte as true.
        parcel.writeByte((byte) (approve_job_permission ? 1 : 0));
        parcel.writeByte((byte) (approve_quotations_permission ? 1 : 0));
        parcel.writeByte((byte) (require_signature_permission ? 1 : 0));
        parcel.writeByte((byte) (view_jobs_permission ? 1 : 0));
        // These are the last two values written; any value added later must also be read after
        // jobPaymentDetailInfo in the Parcel constructor.
        parcel.writeParcelable(regionConfigurationResponse, i);
        parcel.writeParcelable(jobPaymentDetailInfo, i);
    }
}
