/*
 * Checklist item read from JSON through Gson annotations and passed between Android components as
 * a Parcelable. A Parcel stores no field names, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order with the same types. The parcel carries ten of the
 * fifteen fields; unitType, deletedAt, unit, alias and value are left out and read back as null.
 */
package com.galdetor.raqtan.models.serviceType;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChecklistResponseModel implements Parcelable {

    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; every
     * field here carries it, so all are mapped either way.
     */
    @Expose
    @SerializedName("is_active")
    private int isActive;
    @Expose
    @SerializedName("is_selected")
    private boolean isSelected;
    @Expose
    @SerializedName("check_point")
    private String checkPoint;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("unit_type")
    private String unitType;
    @Expose
    @SerializedName("job_type_id")
    private String jobTypeId;
    @Expose
    @SerializedName("deleted_at")
    private String deletedAt;
    @Expose
    @SerializedName("unit")
    private String unit;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("is_required")
    private int isRequired;
    @Expose
    @SerializedName("alias")
    private String alias;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("job_checklist_unit_id")
    private String jobChecklistUnitId;

    /**
     * Reads in the order writeToParcel writes: an int, a byte, five strings, an int, then two
     * strings. A new field must go at the same position in both methods, or every later value is
     * read shifted.
     */
    protected ChecklistResponseModel(Parcel in) {
        isActive = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
        checkPoint = in.readString();
        createdAt = in.readString();
        type = in.readString();
        jobTypeId = in.readString();
        updatedAt = in.readString();
        isRequired = in.readInt();
        id = in.readString();
        jobChecklistUnitId = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Creator<ChecklistResponseModel> CREATOR = new Creator<ChecklistResponseModel>() {
        @Override
        public ChecklistResponseModel createFromParcel(Parcel in) {
            return new ChecklistResponseModel(in);
        }

        @Override
        public ChecklistResponseModel[] newArray(int size) {
            return new ChecklistResponseModel[size];
        }
    };

    public int getIsActive() {
        return isActive;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public String getCheckPoint() {
        return checkPoint;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getType() {
        return type;
    }

    public String getUnitType() {
        return unitType;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public String getAlias() {
        return alias;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getJobChecklistUnitId() {
        return jobChecklistUnitId;
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel layout; keep it in step with the Parcel constructor
     * above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isActive);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(checkPoint);
        dest.writeString(createdAt);
        dest.writeString(type);
        dest.writeString(jobTypeId);
        dest.writeString(updatedAt);
        dest.writeInt(isRequired);
        dest.writeString(id);
        dest.writeString(jobChecklistUnitId);
    }
}
