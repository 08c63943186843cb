package com.galdetor.raqtan.models.DateSlot;

/**
 * One bookable slot: start_time and end_time are times of day within the slot's date, and
 * technician_id the technician who would take the job in it.
 */
public class SlotData {

    private String start_time;
    private String end_time;
    private String technician_id;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(String technician_id) {
        this.technician_id = technician_id;
    }
}
