/*
 * Gson maps the JSON key data to this list of permission groups; the list stays null if that key
 * is absent.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupsPermissionAllResponse {
    @SerializedName("data")
    private List<PerPermissionGroupResponse> data;

    public List<PerPermissionGroupResponse> getData() {
        return data;
    }
}
