/*
 * Gson model for one asset record. Most fields bind to JSON keys spelled exactly like the field
 * names. The nested "product_model" and "product" objects become EquipmentData and BrandData.
 * Dates and IDs stay raw strings with no parsing, and flags arrive as ints, except is_movable,
 * which is a boolean. Getters and setters only read and write fields, so any meaning given to
 * these values is left to callers.
 */
package com.galdetor.raqtan.models.Asset;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.Brand.BrandData;
import com.galdetor.raqtan.models.Equipment.EquipmentData;

public class AssetData {
    private String id;
    private String customer_id;
    private String product_id;
    private String product_model_id;
    private String invoice;
    private String final_name;
    private String restaurant_id;
    private String seller_id;
    private String purchase_date;
    private String warranty_start;
    /**
     * Has no access modifier, so code in this package can read it directly; Gson still binds it to
     * the "warranty_end" key.
     */
    String warranty_end;
    private String iot_device_no;
    private String created_at;
    private String updated_at;
    private String deleted_at;
    private String serial_no;
    /**
     * Unlike the int flags around it, this expects a JSON boolean rather than 0 or 1, so the
     * server's type must match.
     */
    private boolean is_movable;
    /**
     * Kept as an int so the server's number passes through unchanged; it reads 0 when the key is
     * absent, because Gson leaves the default.
     */
    private int is_available;
    private int is_warranty;
    private String invoice_path;
    private String customer_product_seller_id;
    private String customer_location_id;
    /**
     * Has a setter here but its getter sits further down; an absent key leaves it at 0.
     */
    private int is_warranty_life_time;
    /**
     * Bound to its own "warrant_end" key, separate from warranty_end; nothing here copies one into
     * the other, so each holds only its own key's value.
     */
    private String warrant_end;
    private int is_broadcasting;
    private String device_error;

    /**
     * The explicit null equals the default; Gson builds the object through the implicit no-arg
     * constructor, so this stays null when the key is missing.
     */
    private String device_error_description=null;

    public void setIs_warranty_life_time(int is_warranty_life_time) {
        this.is_warranty_life_time = is_warranty_life_time;
    }

    /**
     * The nested object under "product_model" is parsed as EquipmentData, and the "product" object
     * just below as BrandData.
     */
    @SerializedName("product_model")
    private EquipmentData equipmentData;
    @SerializedName("product")
    private BrandData brandData;
    /**
     * Has no annotation, so Gson reads it from a key named "assetProductModel"; otherwise it stays
     * null until setAssetProductModel is called.
     */
    private AssetProductModel assetProductModel;

    public String getIot_device_no() {
        return iot_device_no;
    }

    public void setIot_device_no(String iot_device_no) {
        this.iot_device_no = iot_device_no;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getFinal_name() {
        return final_name;
    }

    public void setFinal_name(String final_name) {
        this.final_name = final_name;
    }

    public String getWarranty_end() {
        return warranty_end;
    }

    public void setWarranty_end(String warranty_end) {
        this.warranty_end = warranty_end;
    }

    public int getIs_warranty() {
        return is_warranty;
    }

    public void setIs_warranty(int is_warranty) {
        this.is_warranty = is_warranty;
    }

    public String getProduct_model_id() {
        return product_model_id;
    }

    public void setProduct_model_id(String product_model_id) {
        this.product_model_id = product_model_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getWarranty_start() {
        return warranty_start;
    }

    public void setWarranty_start(String warranty_start) {
        this.warranty_start = warranty_start;
    }

    public int getIs_warranty_life_time() {
        return is_warranty_life_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCustomer_location_id() {
        return customer_location_id;
    }

    public void setCustomer_location_id(String customer_location_id) {
        this.customer_location_id = customer_location_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getWarrant_end() {
        return warrant_end;
    }

    public void setWarrant_end(String warrant_end) {
        this.warrant_end = warrant_end;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }


    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public EquipmentData getEquipmentData() {
        return equipmentData;
    }

    public void setEquipmentData(EquipmentData equipmentData) {
        this.equipmentData = equipmentData;
    }

    public BrandData getBrandData() {
        return brandData;
    }

    public void setBrandData(BrandData brandData) {
        this.brandData = brandData;
    }

    public boolean isIs_movable() {
        return is_movable;
    }

    public void setIs_movable(boolean is_movable) {
        this.is_movable = is_movable;
    }

    /**
     * Despite the is prefix this returns the int, the same value getIs_available gives; both read
     * is_available.
     */
    public int isIs_available() {
        return is_available;
    }

    public void setIs_available(int is_available) {
        this.is_available = is_available;
    }

    public String getInvoice_path() {
        return invoice_path;
    }

    public void setInvoice_path(String invoice_path) {
        this.invoice_path = invoice_path;
    }

    public String getCustomer_product_seller_id() {
        return customer_product_seller_id;
    }

    public void setCustomer_product_seller_id(String customer_product_seller_id) {
        this.customer_product_seller_id = customer_product_seller_id;
    }

    /**
     * Second reader of is_available, identical in result to isIs_available.
     */
    public int getIs_available() {
        return is_available;
    }

    public int getIs_broadcasting() {
        return is_broadcasting;
    }

    public void setIs_broadcasting(int is_broadcasting) {
        this.is_broadcasting = is_broadcasting;
    }

    public String getDevice_error() {
        return device_error;
    }

    public void setDevice_error(String device_error) {
        this.device_error = device_error;
    }

    public String getDevice_error_description() {
        return device_error_description;
    }

    public void setDevice_error_description(String device_error_description) {
        this.device_error_description = device_error_description;
    }

    public AssetProductModel getAssetProductModel() {
        return assetProductModel;
    }

    public void setAssetProductModel(AssetProductModel assetProductModel) {
        this.assetProductModel = assetProductModel;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }


    /**
     * Declared after its accessors; field order has no effect on Gson, which binds it to
     * "device_token".
     */
    private String device_token;

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    /**
     * Bound to the "seller_name" key; null when the reply omits it.
     */
    private String seller_name;


}
