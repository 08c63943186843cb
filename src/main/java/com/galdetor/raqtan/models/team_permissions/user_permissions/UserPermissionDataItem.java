/*
 * Read-only Gson model for one restaurant in a user-permission response. It holds restaurant_id
 * and title, the permission groups granted at restaurant level, and a per-branch breakdown under
 * branches. total_branches is an int, so it reads 0 when the key is missing from the JSON.
 */
package com.galdetor.raqtan.models.team_permissions.user_permissions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPermissionDataItem{

	@SerializedName("restaurant_id")
	private String restaurantId;

	@SerializedName("total_branches")
	private int totalBranches;

	@SerializedName("permission_group")
	private List<UserPermissionGroupItem> permissionGroup;

	@SerializedName("branches")
	private List<UserPermissionBranchesItem> branches;

	@SerializedName("title")
	private String title;

	public String getRestaurantId(){
		return restaurantId;
	}

	public int getTotalBranches(){
		return totalBranches;
	}

	public List<UserPermissionGroupItem> getPermissionGroup(){
		return permissionGroup;
	}

	public String getTitle(){
		return title;
	}

	public List<UserPermissionBranchesItem> getBranches(){
		return branches;
	}
}
