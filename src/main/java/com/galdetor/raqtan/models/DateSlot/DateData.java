package com.galdetor.raqtan.models.DateSlot;

import java.util.ArrayList;

/**
 * One day of available time slots. date is the day (joined with a slot's start_time to give the
 * job's start) and slots lists the free slots of that day. Screens pass days and slots to each
 * other as Gson JSON. An instance with a null date is the list's loading footer.
 */
public class DateData {

    private String date;
    private ArrayList<SlotData> slots;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<SlotData> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<SlotData> slots) {
        this.slots = slots;
    }
}
