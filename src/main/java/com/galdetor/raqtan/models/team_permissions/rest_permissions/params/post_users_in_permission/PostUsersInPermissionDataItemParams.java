/*
 * Gson model for one permission assignment in a post-users-in-permission request. It links a user
 * to a customer location, a permission group and a permission, each held as a string. The
 * @SerializedName annotations map the fields to the snake_case keys user_id, customer_location_id,
 * permission_group_id and permission_id. Fields that are never set stay null, and by default Gson
 * leaves null fields out when it serializes.
 */
package com.galdetor.raqtan.models.team_permissions.rest_permissions.params.post_users_in_permission;

import com.google.gson.annotations.SerializedName;

public class PostUsersInPermissionDataItemParams {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("customer_location_id")
    private String customerLocationId;
    @SerializedName("permission_group_id")
    private String permissionGroupId;
    @SerializedName("permission_id")
    private String permissionId;

    public String getUserId() {
        return userId;
    }

    public String getCustomerLocationId() {
        return customerLocationId;
    }

    public String getPermissionGroupId() {
        return permissionGroupId;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomerLocationId(String customerLocationId) {
        this.customerLocationId = customerLocationId;
    }

    public void setPermissionGroupId(String permissionGroupId) {
        this.permissionGroupId = permissionGroupId;
    }

    public void setPermissionId(String permissionId) {
        this.permissionId = permissionId;
    }
}
