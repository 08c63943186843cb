/*
 * Gson reads the JSON key "data" into a list of permission groups, and the list stays null when
 * the key is missing.
 */
package com.galdetor.raqtan.models.team_permissions.permissions_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PermissionGroupsAllResponse{

	@SerializedName("data")
	private List<TeamPermissionsGroupResponse> data;

	public List<TeamPermissionsGroupResponse> getData(){
		return data;
	}
}
