/*
 * Holds one invoice record as plain mutable fields with a getter and setter for each, filled by
 * Gson from a JSON object whose keys match the snake_case field names. SDListModelData carries an
 * instance in its field mapped from "invoice", so it always arrives nested inside such an item. No
 * method validates or converts anything; amounts, dates and paths stay exactly as received.
 */
package com.galdetor.raqtan.models.SDList;

public class SDInvoice {

    /**
     * The two path strings and the file name are stored as sent; nothing here joins them into a
     * full location, so any caller that needs one must build it.
     */
    private String summary_path;
    private String file_name;
    private String invoice_path;
    private String delivery_order_id;
    /**
     * Like delivery_order_invoice_number below, a primitive int, so a key missing from the JSON
     * leaves it at 0 rather than null, and callers cannot tell an absent number from a real zero.
     */
    private int order_number;
    /**
     * Kept as a String like total and sub_total, so a value such as "15.00" must be parsed before
     * any arithmetic; Gson also accepts a JSON number here and stores its text form.
     */
    private String vat;
    private String created_at;
    private String customer_title;
    /**
     * Typed Object, as is paid_at, so Gson stores whatever JSON type arrives: null stays null,
     * text becomes a String, a number a Double and an object a map, and readers must check the
     * type before casting.
     */
    private Object deleted_at;
    private Object paid_at;
    private int delivery_order_invoice_number;
    private String total;
    private String updated_at;
    private String sub_total;
    /**
     * Held apart from created_at; neither timestamp is parsed into a date type here.
     */
    private String created_at_converted;
    private String location_title;
    private String id;
    private String vat_percentage;
    private String customer_id;
    private String email;
    private String payment_method;
    private String status;

    public String getSummary_path() {
        return summary_path;
    }

    public void setSummary_path(String summary_path) {
        this.summary_path = summary_path;
    }

    public String getInvoice_path() {
        return invoice_path;
    }

    public void setInvoice_path(String invoice_path) {
        this.invoice_path = invoice_path;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getDelivery_order_id() {
        return delivery_order_id;
    }

    public void setDelivery_order_id(String delivery_order_id) {
        this.delivery_order_id = delivery_order_id;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCustomer_title() {
        return customer_title;
    }

    public void setCustomer_title(String customer_title) {
        this.customer_title = customer_title;
    }

    public Object getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    public Object getPaid_at() {
        return paid_at;
    }

    public void setPaid_at(Object paid_at) {
        this.paid_at = paid_at;
    }

    public int getDelivery_order_invoice_number() {
        return delivery_order_invoice_number;
    }

    public void setDelivery_order_invoice_number(int delivery_order_invoice_number) {
        this.delivery_order_invoice_number = delivery_order_invoice_number;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public String getCreated_at_converted() {
        return created_at_converted;
    }

    public void setCreated_at_converted(String created_at_converted) {
        this.created_at_converted = created_at_converted;
    }

    public String getLocation_title() {
        return location_title;
    }

    public void setLocation_title(String location_title) {
        this.location_title = location_title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVat_percentage() {
        return vat_percentage;
    }

    public void setVat_percentage(String vat_percentage) {
        this.vat_percentage = vat_percentage;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
