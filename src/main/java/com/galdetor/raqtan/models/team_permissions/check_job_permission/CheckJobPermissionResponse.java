/*
 * Gson maps the JSON key "is_permission" onto a boolean flag, which stays false when the key is
 * absent.
 */
package com.galdetor.raqtan.models.team_permissions.check_job_permission;

import com.google.gson.annotations.SerializedName;

public class CheckJobPermissionResponse {

    @SerializedName("is_permission")
    private boolean isPermission;

    public boolean isPermission() {
        return isPermission;
    }

    public void setPermission(boolean permission) {
        isPermission = permission;
    }
}
