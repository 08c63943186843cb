/*
 * Holds one job type as Gson reads it from the job-type endpoints, with each JSON key set by its
 * @SerializedName value, so a field or accessor can be renamed without changing the JSON it maps
 * to. Keys a response omits keep Java defaults: 0 for the int flags and required time, 0.0 for
 * charges, and null for every text and list field. The flags are ints rather than booleans, so a
 * test for a PPM or delivery type compares the value with 1.
 */
package com.galdetor.raqtan.models.serviceType;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One job type (service type). The list endpoint fills the summary and price fields; the detail
 * endpoint adds the descriptions, required time, checklist and spare parts. The chosen type is
 * kept as JSON in RequestIssueSharedPref while the request is built. is_predefined and
 * is_delivery are 1 for PPM and delivery types, else 0. Price lines other than charges are text.
 */
public class ServiceTypeModelResponseData {
    /**
     * Held as text. Gson also accepts a JSON number for a String field and stores its digits as
     * text, so numeric ids still parse.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * Icon URL.
     */
    @SerializedName("path")
    private String path;
    /**
     * An absent key reads 0, the same as a type that is not PPM, so a missing flag and an off flag
     * cannot be told apart here.
     */
    @SerializedName("is_predefined")
    private int is_predefined;
    @SerializedName("is_delivery")
    private int is_delivery;
    /**
     * This is the only price held as a number. An absent key reads 0.0, which cannot be told apart
     * from charges of zero.
     */
    @SerializedName("charges")
    private double charges;
    /**
     * This price line and those below it stay as the server's text, so arithmetic on them needs a
     * parse first. A line missing from the body reads null, not "0".
     */
    @SerializedName("service_charges")
    private String service_charges;
    @SerializedName("spare_parts_charges")
    private String spare_parts_charges;
    @SerializedName("sub_total")
    private String sub_total;
    @SerializedName("vat")
    private String vat;
    @SerializedName("vat_percentage")
    private String vat_percentage;
    @SerializedName("total")
    private String total;
    @SerializedName("short_description")
    private String short_description;
    /**
     * Markdown text of the detail screen.
     */
    @SerializedName("long_long_text")
    private String longLongText;
    /**
     * In minutes.
     */
    @SerializedName("required_time")
    private int required_time;
    /**
     * This is null when the key is absent, like spare_parts. Gson builds the list as an ArrayList
     * even though the field is typed List.
     */
    @SerializedName("checklist")
    private List<ChecklistResponseModel> checklist;
    /**
     * Null when the key is absent; the detail screen expects a list.
     */
    @SerializedName("spare_parts")
    private ArrayList<SparePartModel> spareParts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getIs_predefined() {
        return is_predefined;
    }

    public void setIs_predefined(int is_predefined) {
        this.is_predefined = is_predefined;
    }

    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    public double getCharges() {
        return charges;
    }

    public void setCharges(double charges) {
        this.charges = charges;
    }

    public String getService_charges() {
        return service_charges;
    }

    public void setService_charges(String service_charges) {
        this.service_charges = service_charges;
    }

    public String getSpare_parts_charges() {
        return spare_parts_charges;
    }

    public void setSpare_parts_charges(String spare_parts_charges) {
        this.spare_parts_charges = spare_parts_charges;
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

    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    /**
     * The accessor names differ from the field. Gson ignores them, because it maps the field
     * through its annotation to the long_long_text key.
     */
    public String getLong_longText() {
        return longLongText;
    }

    public void setLong_longText(String longLongText) {
        this.longLongText = longLongText;
    }

    public int getRequired_time() {
        return required_time;
    }

    public void setRequired_time(int required_time) {
        this.required_time = required_time;
    }

    /**
     * Returns the stored list itself, as getSpareParts does for its list, so edits made through
     * either change this object.
     */
    public List<ChecklistResponseModel> getChecklist() {
        return checklist;
    }

    public void setChecklist(List<ChecklistResponseModel> checklist) {
        this.checklist = checklist;
    }

    public ArrayList<SparePartModel> getSpareParts() {
        return spareParts;
    }

    public void setSpareParts(ArrayList<SparePartModel> spareParts) {
        this.spareParts = spareParts;
    }
}
