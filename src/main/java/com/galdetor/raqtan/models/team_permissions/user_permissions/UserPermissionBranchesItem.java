/*
 * Read-only Gson model for one branch in a user-permission response, with branch_id, title and the
 * permission groups granted at that branch; it has no setters, so only Gson fills it.
 */
package com.galdetor.raqtan.models.team_permissions.user_permissions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPermissionBranchesItem{

	@SerializedName("permission_group")
	private List<UserPermissionGroupItem> permissionGroup;

	@SerializedName("branch_id")
	private String branchId;

	@SerializedName("title")
	private String title;

	public List<UserPermissionGroupItem> getPermissionGroup(){
		return permissionGroup;
	}

	public String getBranchId(){
		return branchId;
	}

	public String getTitle(){
		return title;
	}
}
