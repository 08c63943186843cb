/*
 * Request body for retrying a payment, written to JSON under the snake_case keys in the
 * annotations. Four constructors choose the identifier, delivery_order_id or job_id, and pair it
 * with either a saved card_id or raw card fields. Each constructor sets only its own fields and
 * leaves the rest null.
 */
package com.galdetor.raqtan.models.extra;

import com.google.gson.annotations.SerializedName;

public class PaymentRetryModel {

    @SerializedName("job_id")
    String job_id;

    @SerializedName("card_id")
    String card_id;

    @SerializedName("card_number")
    String card_number;

    @SerializedName("email")
    String email;

    @SerializedName("cvv")
    String cvv;

    @SerializedName("expiry_month")
    String expiry_month;

    @SerializedName("expiry_year")
    String expiry_year;

    @SerializedName("delivery_order_id")
    String delivery_order_id;


    /**
     * The boolean picks this overload over the job form with the same String, String start; its
     * value is never stored or read.
     */
    public PaymentRetryModel(String delivery_order_id, String card_id, boolean isSelfDefined) {
        this.delivery_order_id = delivery_order_id;
        this.card_id = card_id;
    }

    /**
     * check is ignored; passing a String instead of a boolean selects this job_id form, leaving
     * delivery_order_id null.
     */
    public PaymentRetryModel(String job_id, String card_id, String check) {
        this.job_id = job_id;
        this.card_id = card_id;
    }

    /**
     * Raw-card form keyed by delivery order; card_id and job_id stay null. The argument order is
     * card number, cvv, month, year, then email, which differs from field order, so callers must
     * match it exactly.
     */
    public PaymentRetryModel(String delivery_order_id, String card_number, String cvv, String expiry_month, String expiry_year, String email, boolean isSelfDefined) {
        this.delivery_order_id = delivery_order_id;
        this.card_number = card_number;
        this.email = email;
        this.cvv = cvv;
        this.expiry_month = expiry_month;
        this.expiry_year = expiry_year;
    }

    /**
     * Same raw-card fields as the delivery-order form but keyed by job_id; the trailing String
     * only selects this overload and is discarded.
     */
    public PaymentRetryModel(String job_id, String card_number, String cvv, String expiry_month, String expiry_year, String email, String check) {
        this.job_id = job_id;
        this.card_number = card_number;
        this.email = email;
        this.cvv = cvv;
        this.expiry_month = expiry_month;
        this.expiry_year = expiry_year;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getExpiry_month() {
        return expiry_month;
    }

    public void setExpiry_month(String expiry_month) {
        this.expiry_month = expiry_month;
    }

    public String getExpiry_year() {
        return expiry_year;
    }

    public void setExpiry_year(String expiry_year) {
        this.expiry_year = expiry_year;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDelivery_order_id() {
        return delivery_order_id;
    }

    public void setDelivery_order_id(String delivery_order_id) {
        this.delivery_order_id = delivery_order_id;
    }
}
