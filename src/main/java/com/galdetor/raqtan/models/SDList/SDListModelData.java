/*
 * Describes one item as Gson reads it from JSON: plain fields with a getter and setter each, three
 * of them holding nested models. The "spare_parts" array becomes a list of SparePartModel,
 * "timeline" becomes an SDTimeLine with its status list, and "invoice" becomes an SDInvoice. The
 * same type fills SDListModel's data list and SDCreateModel's data field, so both decode one item
 * shape. Keys missing from the JSON leave object fields null and int fields 0.
 */
package com.galdetor.raqtan.models.SDList;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.serviceType.SparePartModel;

import java.util.ArrayList;

public class SDListModelData {
    @SerializedName("id")
    private String id;
    /**
     * The money fields total, vat, vat_percentage and sub_total are Strings, so sums or
     * comparisons need parsing first, and nothing here checks that they agree with one another.
     */
    private String total;
    private String vat;

    private String vat_percentage;
    private String sub_total;
    private String restaurant_title;

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }



    public String getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(String vat_percentage) {
        this.vat_percentage = vat_percentage;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


    /**
     * Fields declared after the accessors still map by their own names, since Gson matches keys to
     * fields by name, not by position in the class.
     */
    private String delivery_id;

    private String shipper_address;

    private String order_shipment_status;

    private String asset_name;

    private String asset_image;

    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    private int order_number;

    private String estimated_delivery;

    private String created_at;

    /**
     * Stored as a number, not a boolean, so the JSON must send a number here; it stays 0 when the
     * key is absent.
     */
    private int is_payment;
    private String branch;

    /**
     * Package-private like sdInvoice, so code in this package can reach it without the accessors;
     * null, not an empty list, when "spare_parts" is absent.
     */
    @SerializedName("spare_parts")
    ArrayList<SparePartModel> sparePartModels;

    /**
     * Built from the "timeline" object, whose "statuses" array becomes SDTimeLine's list.
     */
    @SerializedName("timeline")
    private SDTimeLine sdTimeLine;

    public SDInvoice getSdInvoice() {
        return sdInvoice;
    }

    public void setSdInvoice(SDInvoice sdInvoice) {
        this.sdInvoice = sdInvoice;
    }

    /**
     * Declared after its own accessors; null when the reply has no "invoice" key.
     */
    @SerializedName("invoice")
    SDInvoice sdInvoice;

    public ArrayList<SparePartModel> getSparePartModels() {
        return sparePartModels;
    }

    public void setSparePartModels(ArrayList<SparePartModel> sparePartModels) {
        this.sparePartModels = sparePartModels;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRestaurant_title() {
        return restaurant_title;
    }

    public void setRestaurant_title(String restaurant_title) {
        this.restaurant_title = restaurant_title;
    }

    public String getShipper_address() {
        return shipper_address;
    }

    public void setShipper_address(String shipper_address) {
        this.shipper_address = shipper_address;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getOrder_shipment_status() {
        return order_shipment_status;
    }

    public void setOrder_shipment_status(String order_shipment_status) {
        this.order_shipment_status = order_shipment_status;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getAsset_image() {
        return asset_image;
    }

    public void setAsset_image(String asset_image) {
        this.asset_image = asset_image;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public String getEstimated_delivery() {
        return estimated_delivery;
    }

    public void setEstimated_delivery(String estimated_delivery) {
        this.estimated_delivery = estimated_delivery;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(int is_payment) {
        this.is_payment = is_payment;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public SDTimeLine getSdTimeLine() {
        return sdTimeLine;
    }

    public void setSdTimeLine(SDTimeLine sdTimeLine) {
        this.sdTimeLine = sdTimeLine;
    }
}
