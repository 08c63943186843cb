/*
 * Gson model for notification settings: a setting id, a list of PostNotificationCustomerLocation
 * entries and two boxed integer values under "is_all" and "is_all_branches". Each field is null
 * until Gson fills it or a setter runs.
 */
package com.galdetor.raqtan.ui.auth.models.post.post_notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostNotificationSettings {
    @SerializedName("notification_setting_id")
    @Expose
    private String notificationSettingId;
    @SerializedName("customer_locations")
    @Expose
    private List<PostNotificationCustomerLocation> customerLocations = null;
    @SerializedName("is_all")
    @Expose
    private Integer isAll;
    /**
     * Boxed like isAll, so a missing key and a value of 0 can be told apart.
     */
    @SerializedName("is_all_branches")
    @Expose
    private Integer isAllBranches;

    public String getNotificationSettingId() {
        return notificationSettingId;
    }

    public void setNotificationSettingId(String notificationSettingId) {
        this.notificationSettingId = notificationSettingId;
    }

    public List<PostNotificationCustomerLocation> getCustomerLocations() {
        return customerLocations;
    }

    public void setCustomerLocations(List<PostNotificationCustomerLocation> customerLocations) {
        this.customerLocations = customerLocations;
    }

    public Integer getIsAll() {
        return isAll;
    }

    public void setIsAll(Integer isAll) {
        this.isAll = isAll;
    }

    public Integer getIsAllBranches() {
        return isAllBranches;
    }

    public void setIsAllBranches(Integer isAllBranches) {
        this.isAllBranches = isAllBranches;
    }

}
