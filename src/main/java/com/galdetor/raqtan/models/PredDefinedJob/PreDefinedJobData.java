/*
 * Describes one product entry of a paged job listing, with its warranty state, owner and location
 * ids, serial and model data and timestamps. Gson fills it from snake_case keys through
 * @SerializedName, and only ppmImage can be changed afterwards. Fields declared between getters
 * are still read, because Gson looks at every field wherever it sits in the class.
 */
package com.galdetor.raqtan.models.PredDefinedJob;

import com.google.gson.annotations.SerializedName;

public class PreDefinedJobData {
    @SerializedName("id")
    private String id;
    /**
     * purchase_date, invoice, warrant_end, deleted_at, warranty_start and iot_device_no are typed
     * Object, so Gson stores whatever JSON type arrives. A string becomes a String, an object a
     * map and a number a Double, so 5 reads back as 5.0. Callers must check the runtime type
     * before casting.
     */
    @SerializedName("purchase_date")
    private Object purchaseDate;
    /**
     * "warranty" is a boolean while the separate key "is_warranty" is an int. The two are read
     * independently and are not kept in step by this class.
     */
    @SerializedName("warranty")
    private boolean warranty;
    @SerializedName("invoice")
    private Object invoice;
    @SerializedName("model_number")
    private String modelNumber;
    @SerializedName("product_model_id")
    private String productModelId;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("is_warranty")
    private int isWarranty;
    @SerializedName("is_verify")
    private int isVerify;
    @SerializedName("restaurant_title")
    private String restaurantTitle;
    @SerializedName("branch_title")
    private String branchTitle;
    @SerializedName("serial_no")
    private String serialNo;
    @SerializedName("warrant_end")
    private Object warrantEnd;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("deleted_at")
    private Object deletedAt;
    @SerializedName("customer_product_seller_id")
    private String customerProductSellerId;
    @SerializedName("restaurant_id")
    private String restaurantId;
    /**
     * seller_id is an int while the other ids here are Strings, so it reads as 0 when absent
     * rather than null.
     */
    @SerializedName("seller_id")
    private int sellerId;
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("warranty_start")
    private Object warrantyStart;
    @SerializedName("iot_device_no")
    private Object iotDeviceNo;
    @SerializedName("brand")
    private String brand;
    @SerializedName("invoice_path")
    private String invoicePath;
    /**
     * job_count reads as 0 when the key is absent.
     */
    @SerializedName("job_count")
    private int jobCount;
    @SerializedName("is_warranty_life_time")
    private int isWarrantyLifeTime;

    public String getProductModelId() {
        return productModelId;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getIsWarrantyLifeTime() {
        return isWarrantyLifeTime;
    }

    public int getJobCount() {
        return jobCount;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getRestaurantTitle() {
        return restaurantTitle;
    }

    public String getCustomerLocationId() {
        return customerLocationId;
    }

    /**
     * This field is declared after some getters but is mapped like all the others.
     */
    @SerializedName("customer_location_id")
    private String customerLocationId;

    public String getProductId() {
        return productId;
    }

    public boolean isWarranty() {
        return warranty;
    }

    public Object getWarrantEnd() {
        return warrantEnd;
    }

    public String getBranchTitle() {
        return branchTitle;
    }

    public String getId() {
        return id;
    }
    /**
     * ppmImage is the only field with a setter, so callers can replace the image path on an entry
     * they already hold.
     */
    @SerializedName("ppm_image")
    private String ppmImage;

    public String getPpmImage() {
        return ppmImage;
    }

    public void setPpmImage(String ppmImage) {
        this.ppmImage = ppmImage;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getBrand() {
        return brand;
    }

    public int getSellerId() {
        return sellerId;
    }

    public String getCustomerProductSellerId() {
        return customerProductSellerId;
    }

    public String getInvoicePath() {
        return invoicePath;
    }

    public int getIsWarranty() {
        return isWarranty;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public Object getWarrantyStart() {
        return warrantyStart;
    }

    public Object getInvoice() {
        return invoice;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Object getPurchaseDate() {
        return purchaseDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public Object getIotDeviceNo() {
        return iotDeviceNo;
    }

}
