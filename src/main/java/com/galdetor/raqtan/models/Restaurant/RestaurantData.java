package com.galdetor.raqtan.models.Restaurant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One restaurant. It travels between screens as JSON (RequestIssueSharedPref, intent strings),
 * so every field is a plain Gson field. branchesData holds the branches sent under "branches";
 * it is null when the key is absent, and total_branches may be larger than its size when the
 * server sends only the first few branches.
 */
public class RestaurantData {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("customer_id")
    private String customer_id;
    @SerializedName("total_branches")
    private int total_branches;
    @SerializedName("branches")
    private ArrayList<RestaurantDataBranches> branchesData;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public int getTotal_branches() {
        return total_branches;
    }

    public void setTotal_branches(int total_branches) {
        this.total_branches = total_branches;
    }

    /**
     * Returns the live list, so callers that add placeholder rows change this object.
     */
    public ArrayList<RestaurantDataBranches> getBranchesData() {
        return branchesData;
    }

    public void setBranchesData(ArrayList<RestaurantDataBranches> branchesData) {
        this.branchesData = branchesData;
    }
}
