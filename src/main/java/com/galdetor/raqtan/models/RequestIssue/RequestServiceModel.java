/*
 * Carries the body of a service request: product, location, restaurant and technician ids, a time
 * window, media ids, question answers, delivery and shipping details, and card, voucher or
 * pay-later choices, each mapped to a snake_case JSON key by @SerializedName. Eight constructors
 * with arguments each fill a different subset of these fields for one kind of request. Every field
 * a constructor skips stays null, or 0 for the two int flags. Setters can adjust most values after
 * construction, but voucher_code and is_pay_later are set only through constructors.
 */
package com.galdetor.raqtan.models.RequestIssue;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.RequestIssueNew.TechData.data.OptionsChildItemPost;
import com.galdetor.raqtan.models.Question.Question;

import java.util.List;

public class RequestServiceModel {

    @SerializedName("customer_location_id")
    String customer_location_id;
    @SerializedName("customer_product_id")
    String customer_product_id;
    @SerializedName("delivery_id")
    String delivery_id;
    @SerializedName("restaurant_id")
    String restaurant_id;
    @SerializedName("shipper_address")
    String shipper_address;
    @SerializedName("shipper_city_id")
    String shipper_city_id;
    @SerializedName("shipper_country_id")
    String shipper_country_id;
    /**
     * A primitive int is never null, so when no constructor sets it, it stays 0. Under Gson's
     * default settings it is still written out as 0, while String fields that are null are left
     * out.
     */
    @SerializedName("is_mobile")
    int is_mobile;
    /**
     * Set only by the answers-based constructor and the nine-argument delivery constructor; the
     * constructors that take raw card details leave it null.
     */
    @SerializedName("card_id")
    String card_id;
    @SerializedName("email")
    String email;
    /**
     * card_number, expiry_month, expiry_year and cvv are filled only by the two constructors that
     * take all four of them, always together with email, and neither of those sets card_id.
     */
    @SerializedName("card_number")
    String card_number;
    @SerializedName("expiry_month")
    String expiry_month;
    @SerializedName("expiry_year")
    String expiry_year;
    @SerializedName("cvv")
    String cvv;
    @SerializedName("description")
    String description;
    @SerializedName("started_at")
    String started_at;
    @SerializedName("ended_at")
    String ended_at;
    @SerializedName("technician_id")
    String technician_id;
    /**
     * The key "media_ids" comes from the annotation; the differently cased field name media_Ids
     * does not affect the JSON.
     */
    @SerializedName("media_ids")
    List<String> media_Ids;
    @SerializedName("job_type_id")
    String job_type_id;
    /**
     * Has no getter or setter; only the constructor ending in voucherCode assigns it, and
     * otherwise it stays null.
     */
    @SerializedName("voucher_code")
    String voucher_code;
    /**
     * Has no getter or setter; only the fifteen-argument card constructor assigns it, and
     * otherwise it stays 0.
     */
    @SerializedName("is_pay_later")
    int is_pay_later;
    /**
     * Question objects go out under "question" here, while the separate answers field below holds
     * plain strings under "answers".
     */
    @SerializedName("question")
    List<Question> questionArrayList;
    /**
     * Set by the constructor that takes media_Ids first and this list last, or by its setter;
     * every other constructor leaves it null.
     */
    @SerializedName("product_category_options")
    List<OptionsChildItemPost> optionsChildItemPostList;
    @SerializedName("answers")
    List<String> answers;


    /**
     * Leaves every field at its default so that Gson or a caller using setters can fill it. With
     * Gson's defaults, an object left this way serializes to just is_mobile and is_pay_later, both
     * 0.
     */
    public RequestServiceModel() {
    }


    /**
     * The overloads differ mainly in parameter order and count. A nine-argument call whose first
     * argument is a List resolves here, and one that starts with a String and ends with two Lists
     * resolves to the question-list constructor.
     */
    public RequestServiceModel(List<String> media_Ids, String description, String started_at, String ended_at, String customer_product_id, String customer_location_id, String restaurant_id, String technician_id, List<OptionsChildItemPost> optionsChildItemPosts) {
        this.description = description;
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.customer_product_id = customer_product_id;
        this.customer_location_id = customer_location_id;
        this.restaurant_id = restaurant_id;
        this.technician_id = technician_id;
        this.media_Ids = media_Ids;
        this.optionsChildItemPostList = optionsChildItemPosts;
    }


    /**
     * Sets the same values as the plain scheduling constructor plus questionArrayList; answers,
     * job type, payment and delivery fields stay null.
     */
    public RequestServiceModel(String description, String started_at, String ended_at, String customer_product_id, String customer_location_id, String restaurant_id, String technician_id, List<String> media_Ids, List<Question> questionArrayList) {
        this.description = description;
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.customer_product_id = customer_product_id;
        this.customer_location_id = customer_location_id;
        this.restaurant_id = restaurant_id;
        this.technician_id = technician_id;
        this.media_Ids = media_Ids;
        this.questionArrayList = questionArrayList;
    }

    /**
     * Sets the basic scheduling values: description, start and end times, product, location,
     * restaurant, technician and media ids. Everything else stays null or 0.
     */
    public RequestServiceModel(String description, String started_at, String ended_at, String customer_product_id, String customer_location_id, String restaurant_id, String technician_id, List<String> media_Ids) {
        this.description = description;
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.customer_product_id = customer_product_id;
        this.customer_location_id = customer_location_id;
        this.restaurant_id = restaurant_id;
        this.technician_id = technician_id;
        this.media_Ids = media_Ids;
    }

    /**
     * Takes media_Ids and answers first, then the scheduling values, job_type_id and card_id.
     * Answers are stored as plain strings, not Question objects, and the raw card fields stay
     * null.
     */
    public RequestServiceModel(List<String> media_Ids, List<String> answers, String description, String started_at, String ended_at, String customer_product_id, String customer_location_id, String restaurant_id, String technician_id, String job_type_id, String card_id) {
        this.description = "";
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.customer_product_id = customer_product_id;
        this.customer_location_id = customer_location_id;
        this.restaurant_id = restaurant_id;
        this.technician_id = technician_id;
        this.media_Ids = media_Ids;
        this.job_type_id = job_type_id;
        this.card_id = card_id;
        this.answers = answers;
        this.description = description;
    }

    /**
     * Card-payment request: adds job type, email, the raw card details in the order number, cvv,
     * month, year, and the is_pay_later flag. card_id and voucher_code stay null.
     */
    public RequestServiceModel(String description, String started_at, String ended_at, String customer_product_id,
                               String customer_location_id, String restaurant_id, String technician_id,
                               List<String> media_Ids, String job_type_id,
                               String email, String card_number, String cvv, String expiry_month, String expiry_year, int is_pay_later) {
        this.description = description;
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.customer_product_id = customer_product_id;
        this.customer_location_id = customer_location_id;
        this.restaurant_id = restaurant_id;
        this.technician_id = technician_id;
        this.media_Ids = media_Ids;
        this.job_type_id = job_type_id;
        this.email = email;
        this.card_number = card_number;
        this.cvv = cvv;
        this.expiry_month = expiry_month;
        this.expiry_year = expiry_year;
        this.is_pay_later = is_pay_later;
    }

    /**
     * Voucher request: the same leading eight values and job type as the card version, then email
     * and voucherCode in place of any card data.
     */
    public RequestServiceModel(String description, String started_at, String ended_at, String customer_product_id,
                               String customer_location_id, String restaurant_id, String technician_id,
                               List<String> media_Ids, String job_type_id,
                               String email, String voucherCode) {
        this.description = description;
        this.started_at = started_at;
        this.ended_at = ended_at;
        this.customer_product_id = customer_product_id;
        this.customer_location_id = customer_location_id;
        this.restaurant_id = restaurant_id;
        this.technician_id = technician_id;
        this.media_Ids = media_Ids;
        this.job_type_id = job_type_id;
        this.email = email;
        this.voucher_code = voucherCode;
    }

    /**
     * Delivery request using a stored card. The int is_mobile in eighth place separates this
     * overload from the other nine-argument ones. Description, dates, technician and media stay
     * null.
     */
    public RequestServiceModel(String customer_product_id, String customer_location_id, String restaurant_id,
                               String delivery_id, String shipper_city_id, String shipper_country_id,
                               String shipper_address, int is_mobile, String card_id) {
        this.customer_location_id = customer_location_id;
        this.customer_product_id = customer_product_id;
        this.delivery_id = delivery_id;
        this.restaurant_id = restaurant_id;
        this.shipper_address = shipper_address;
        this.shipper_city_id = shipper_city_id;
        this.shipper_country_id = shipper_country_id;
        this.is_mobile = is_mobile;
        this.card_id = card_id;
    }

    /**
     * The same delivery values as above, but with email and raw card details instead of card_id.
     * The parameters run cvv, expiry_month, expiry_year; the body assigns them in another order
     * with the same result.
     */
    public RequestServiceModel(String customer_product_id, String customer_location_id, String restaurant_id,
                               String delivery_id, String shipper_city_id, String shipper_country_id,
                               String shipper_address, int is_mobile, String email,String card_number,
                               String cvv,String expiry_month,String expiry_year) {
        this.customer_location_id = customer_location_id;
        this.customer_product_id = customer_product_id;
        this.delivery_id = delivery_id;
        this.restaurant_id = restaurant_id;
        this.shipper_address = shipper_address;
        this.shipper_city_id = shipper_city_id;
        this.shipper_country_id = shipper_country_id;
        this.is_mobile = is_mobile;
        this.email = email;
        this.card_number = card_number;
        this.expiry_month = expiry_month;
        this.expiry_year = expiry_year;
        this.cvv = cvv;
    }

    /**
     * The delivery and shipping getters return null for objects built by the non-delivery
     * constructors unless a setter filled them later.
     */
    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getShipper_city_id() {
        return shipper_city_id;
    }

    public void setShipper_city_id(String shipper_city_id) {
        this.shipper_city_id = shipper_city_id;
    }

    public String getShipper_country_id() {
        return shipper_country_id;
    }

    public void setShipper_country_id(String shipper_country_id) {
        this.shipper_country_id = shipper_country_id;
    }

    public String getShipper_address() {
        return shipper_address;
    }

    public void setShipper_address(String shipper_address) {
        this.shipper_address = shipper_address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * started_at and ended_at are plain strings with no parsing or ordering check between them, so
     * whatever format the caller supplies is stored unchanged.
     */
    public String getStarted_at() {
        return started_at;
    }

    public void setStarted_at(String started_at) {
        this.started_at = started_at;
    }

    public String getEnded_at() {
        return ended_at;
    }

    public void setEnded_at(String ended_at) {
        this.ended_at = ended_at;
    }

    public String getCustomer_product_id() {
        return customer_product_id;
    }

    public void setCustomer_product_id(String customer_product_id) {
        this.customer_product_id = customer_product_id;
    }

    public String getCustomer_location_id() {
        return customer_location_id;
    }

    public void setCustomer_location_id(String customer_location_id) {
        this.customer_location_id = customer_location_id;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public void setRestaurant_id(String restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public String getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(String technician_id) {
        this.technician_id = technician_id;
    }

    /**
     * Returns the stored list itself, so changes made through it alter what is later serialized.
     */
    public List<String> getMedia_Ids() {
        return media_Ids;
    }

    public void setMedia_Ids(List<String> media_Ids) {
        this.media_Ids = media_Ids;
    }

    public List<Question> getQuestionArrayList() {
        return questionArrayList;
    }

    public void setQuestionArrayList(List<Question> questionArrayList) {
        this.questionArrayList = questionArrayList;
    }

    public String getJob_type_id() {
        return job_type_id;
    }

    public void setJob_type_id(String job_type_id) {
        this.job_type_id = job_type_id;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    /**
     * No check restricts the value, so anything besides 0 or 1 is stored and sent as given.
     */
    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    /**
     * Returns null for objects built by the raw-card, voucher, question or plain scheduling
     * constructors unless setCard_id was called.
     */
    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    /**
     * This list and getQuestionArrayList are separate fields under the keys "answers" and
     * "question"; setting one does not touch the other.
     */
    public List<String> getAnswers() {
        return answers;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public List<OptionsChildItemPost> getOptionsChildItemPostList() {
        return optionsChildItemPostList;
    }

    /**
     * Replaces the list sent as "product_category_options"; passing null leaves the field null, as
     * every constructor except the media-first nine-argument one already does.
     */
    public void setOptionsChildItemPostList(List<OptionsChildItemPost> optionsChildItemPostList) {
        this.optionsChildItemPostList = optionsChildItemPostList;
    }

}
