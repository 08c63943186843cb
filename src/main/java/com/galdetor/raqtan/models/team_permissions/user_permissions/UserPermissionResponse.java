/*
 * Top-level Gson model for a user's permissions: the restaurant entries under data and the
 * is_all_permission flag, which reads false when that key is missing.
 */
package com.galdetor.raqtan.models.team_permissions.user_permissions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPermissionResponse{

	@SerializedName("data")
	private List<UserPermissionDataItem> data;

	@SerializedName("is_all_permission")
	private boolean isAllPermission;

	public List<UserPermissionDataItem> getData(){
		return data;
	}

	public boolean isIsAllPermission(){
		return isAllPermission;
	}
}
