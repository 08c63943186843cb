package com.galdetor.raqtan.models.SDDetail;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.models.serviceType.SparePartModel;

import java.util.ArrayList;

/**
 * A delivery ("self-defined") job type: its markdown details, delivery estimate, related video
 * URLs, spare parts and the price lines. Kept as JSON in RequestIssueSharedPref while the order is
 * built. Amounts are text, as in SDListModelData.
 */
public class SDDetailModelResponseData {
    @SerializedName("details")
    private String details;
    @SerializedName("estimated_delivery")
    private String estimated_delivery;
    @SerializedName("charges")
    private String charges;
    @SerializedName("sub_total")
    private String sub_total;
    @SerializedName("vat")
    private String vat;
    @SerializedName("vat_percentage")
    private String vat_percentage;
    @SerializedName("total")
    private String total;
    /**
     * Null when the key is absent; the detail screen expects a list, empty or not.
     */
    @SerializedName("related_url")
    private ArrayList<String> related_url;
    @SerializedName("spare_parts")
    private ArrayList<SparePartModel> spare_parts;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getEstimated_delivery() {
        return estimated_delivery;
    }

    public void setEstimated_delivery(String estimated_delivery) {
        this.estimated_delivery = estimated_delivery;
    }

    public String getCharges() {
        return charges;
    }

    public void setCharges(String charges) {
        this.charges = charges;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(String vat_percentage) {
        this.vat_percentage = vat_percentage;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<String> getRelated_url() {
        return related_url;
    }

    public void setRelated_url(ArrayList<String> related_url) {
        this.related_url = related_url;
    }

    public ArrayList<SparePartModel> getSpare_parts() {
        return spare_parts;
    }

    public void setSpare_parts(ArrayList<SparePartModel> spare_parts) {
        this.spare_parts = spare_parts;
    }
}
