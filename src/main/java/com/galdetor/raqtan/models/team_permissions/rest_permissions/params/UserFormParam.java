package com.galdetor.raqtan.models.team_permissions.rest_permissions.params;

import com.galdetor.raqtan.ui.auth.models.ContactsModel;

import java.util.List;

/**
 * The member form shared by the add-member, permission and invite screens; PerDataProvider turns
 * it into the create, update or invite body. invite sends contactsModelList, edit sends userId,
 * otherwise the name, email, phone and designation describe a new member. isAllPermission is 1
 * when the member gets every permission, and then no restaurant or branch list is sent.
 */
public class UserFormParam {
    private String userId;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String designation;
    private int isAllPermission;
    private boolean edit;
    private boolean invite;
    private List<ContactsModel> contactsModelList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public int getIsAllPermission() {
        return isAllPermission;
    }

    public void setIsAllPermission(int isAllPermission) {
        this.isAllPermission = isAllPermission;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public List<ContactsModel> getContactsModelList() {
        return contactsModelList;
    }

    public void setContactsModelList(List<ContactsModel> contactsModelList) {
        this.contactsModelList = contactsModelList;
    }
}
