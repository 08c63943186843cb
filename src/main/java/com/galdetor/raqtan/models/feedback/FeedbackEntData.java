/*
 * Holds one feedback entry: a review id, a job number, an equipment title and image, and a
 * technician name and image, each with a plain getter and setter. The fields have no annotations,
 * so a name-based mapper such as Gson by default would match JSON keys spelled exactly like these
 * snake_case names.
 */
package com.galdetor.raqtan.models.feedback;

public class FeedbackEntData {
    String review_id;
    /**
     * Integer rather than int, so an absent job number stays null instead of 0; unboxing it
     * without a null check throws NullPointerException.
     */
    Integer job_number;
    String equipment_title;
    String equipment_image;
    String technician_name;
    String technician_image;

    public String getReview_id() {
        return review_id;
    }

    public void setReview_id(String review_id) {
        this.review_id = review_id;
    }

    public Integer getJob_number() {
        return job_number;
    }

    public void setJob_number(Integer job_number) {
        this.job_number = job_number;
    }

    public String getEquipment_title() {
        return equipment_title;
    }

    public void setEquipment_title(String equipment_title) {
        this.equipment_title = equipment_title;
    }

    public String getEquipment_image() {
        return equipment_image;
    }

    public void setEquipment_image(String equipment_image) {
        this.equipment_image = equipment_image;
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
    }

    public String getTechnician_image() {
        return technician_image;
    }

    public void setTechnician_image(String technician_image) {
        this.technician_image = technician_image;
    }
}
