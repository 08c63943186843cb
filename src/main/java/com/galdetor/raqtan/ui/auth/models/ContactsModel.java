package com.galdetor.raqtan.ui.auth.models;

/**
 * One phone contact offered for an invite: display name, mobile number and whether it is ticked.
 */
public class ContactsModel {
    private String name;
    private String mobileNumber;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
