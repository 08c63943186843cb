/*
 * Maps one equipment record from JSON, with its ids, serial number, warranty data, timestamps and
 * nested product, brand and model objects. It also travels as a Parcel. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order. The three nullable integers each carry a
 * presence byte, and the three nested objects go through writeParcelable and readParcelable. Every
 * field has its own getter and setter, and only Parcel reading or Gson creates instances.
 */
package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductEquipmentResponse implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("product_id")
    private String productId;
    @Expose
    @SerializedName("product_model_id")
    private String productModelId;
    @Expose
    @SerializedName("customer_location_id")
    private String customerLocationId;
    @Expose
    @SerializedName("serial_no")
    private String serialNo;
    @Expose
    @SerializedName("warranty_start")
    private String warrantyStart;
    /**
     * Filled from the key "warrant_end". The separate field warrantyEnd below takes
     * "warranty_end", and the two are stored and parcelled independently.
     */
    @Expose
    @SerializedName("warrant_end")
    private String warrantEnd;
    /**
     * isWarranty and isWarrantyLifeTime are Integer so that an absent JSON value stays null. On a
     * Parcel that null becomes a 0 presence byte.
     */
    @Expose
    @SerializedName("is_warranty")
    private Integer isWarranty;
    @Expose
    @SerializedName("is_warranty_life_time")
    private Integer isWarrantyLifeTime;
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
     * Unlike the id fields above, this one is numeric and nullable, so it uses the same
     * presence-byte scheme on a Parcel.
     */
    @Expose
    @SerializedName("restaurant_id")
    private Integer restaurantId;
    @Expose
    @SerializedName("purchase_date")
    private String purchaseDate;
    /**
     * These three nested objects are parcelled with readParcelable and writeParcelable, so each
     * type must implement Parcelable.
     */
    @Expose
    @SerializedName("product")
    private ProductResponse product;
    @Expose
    @SerializedName("brand")
    private BrandResponse brand;
    @Expose
    @SerializedName("product_model")
    private ProductModelResponse productModel;
    @Expose
    @SerializedName("final_name")
    private String finalName;
    /**
     * Last field in both the JSON mapping and the Parcel order.
     */
    @Expose
    @SerializedName("warranty_end")
    private String warrantyEnd;


    /**
     * The reads must follow writeToParcel exactly: eight strings, two flagged integers, three
     * strings, a flagged integer, a string, three parcelables and two strings.
     */
    protected ProductEquipmentResponse(Parcel in) {
        id = in.readString();
        customerId = in.readString();
        productId = in.readString();
        productModelId = in.readString();
        customerLocationId = in.readString();
        serialNo = in.readString();
        warrantyStart = in.readString();
        warrantEnd = in.readString();
        // Byte 0 means null was written, so no int follows. For example, isWarranty = 1 is stored
        // as bytes 1 then int 1, while null is stored as just 0.
        if (in.readByte() == 0) {
            isWarranty = null;
        } else {
            isWarranty = in.readInt();
        }
        if (in.readByte() == 0) {
            isWarrantyLifeTime = null;
        } else {
            isWarrantyLifeTime = in.readInt();
        }
        createdAt = in.readString();
        updatedAt = in.readString();
        deletedAt = in.readString();
        if (in.readByte() == 0) {
            restaurantId = null;
        } else {
            restaurantId = in.readInt();
        }
        purchaseDate = in.readString();
        // The class loader given here lets the Parcel resolve the concrete class it wrote by name.
        // A null written by writeParcelable is read back as null.
        product = in.readParcelable(ProductResponse.class.getClassLoader());
        brand = in.readParcelable(BrandResponse.class.getClassLoader());
        productModel = in.readParcelable(ProductModelResponse.class.getClassLoader());
        finalName = in.readString();
        warrantyEnd = in.readString();
    }

    /**
     * Parcelable needs this to rebuild instances. newArray returns an array of nulls.
     */
    public static final Creator<ProductEquipmentResponse> CREATOR = new Creator<ProductEquipmentResponse>() {
        @Override
        public ProductEquipmentResponse createFromParcel(Parcel in) {
            return new ProductEquipmentResponse(in);
        }

        @Override
        public ProductEquipmentResponse[] newArray(int size) {
            return new ProductEquipmentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field. Inserting a field in only one of the two
     * shifts everything read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(customerId);
        dest.writeString(productId);
        dest.writeString(productModelId);
        dest.writeString(customerLocationId);
        dest.writeString(serialNo);
        dest.writeString(warrantyStart);
        dest.writeString(warrantEnd);
        // Writes a presence byte before the int so that the reader can tell null from a real
        // value.
        if (isWarranty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isWarranty);
        }
        if (isWarrantyLifeTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isWarrantyLifeTime);
        }
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(deletedAt);
        if (restaurantId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(restaurantId);
        }
        dest.writeString(purchaseDate);
        // The flags are passed on to the nested objects' own writeToParcel.
        dest.writeParcelable(product, flags);
        dest.writeParcelable(brand, flags);
        dest.writeParcelable(productModel, flags);
        dest.writeString(finalName);
        dest.writeString(warrantyEnd);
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

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductModelId() {
        return productModelId;
    }

    public void setProductModelId(String productModelId) {
        this.productModelId = productModelId;
    }

    public String getCustomerLocationId() {
        return customerLocationId;
    }

    public void setCustomerLocationId(String customerLocationId) {
        this.customerLocationId = customerLocationId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getWarrantyStart() {
        return warrantyStart;
    }

    public void setWarrantyStart(String warrantyStart) {
        this.warrantyStart = warrantyStart;
    }

    /**
     * Returns the "warrant_end" value only. The "warranty_end" value comes from getWarrantyEnd.
     */
    public String getWarrantEnd() {
        return warrantEnd;
    }

    public void setWarrantEnd(String warrantEnd) {
        this.warrantEnd = warrantEnd;
    }

    public Integer getIsWarranty() {
        return isWarranty;
    }

    public void setIsWarranty(Integer isWarranty) {
        this.isWarranty = isWarranty;
    }

    public Integer getIsWarrantyLifeTime() {
        return isWarrantyLifeTime;
    }

    public void setIsWarrantyLifeTime(Integer isWarrantyLifeTime) {
        this.isWarrantyLifeTime = isWarrantyLifeTime;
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

    public Integer getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(Integer restaurantId) {
        this.restaurantId = restaurantId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public ProductResponse getProduct() {
        return product;
    }

    public void setProduct(ProductResponse product) {
        this.product = product;
    }

    public BrandResponse getBrand() {
        return brand;
    }

    public void setBrand(BrandResponse brand) {
        this.brand = brand;
    }

    public ProductModelResponse getProductModel() {
        return productModel;
    }

    public void setProductModel(ProductModelResponse productModel) {
        this.productModel = productModel;
    }

    public String getFinalName() {
        return finalName;
    }

    public void setFinalName(String finalName) {
        this.finalName = finalName;
    }

    /**
     * Returns the value mapped from "warranty_end", which is kept apart from warrantEnd.
     */
    public String getWarrantyEnd() {
        return warrantyEnd;
    }

    public void setWarrantyEnd(String warrantyEnd) {
        this.warrantyEnd = warrantyEnd;
    }
}
