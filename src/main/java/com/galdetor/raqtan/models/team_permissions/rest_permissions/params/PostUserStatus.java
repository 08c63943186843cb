package com.galdetor.raqtan.models.team_permissions.rest_permissions.params;

import com.google.gson.annotations.SerializedName;

/**
 * Body of customer-member/status/update: the member's id and the new status, e.g. "DEACTIVATED".
 */
public class PostUserStatus {

    @SerializedName("id")
    private String id;

    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
