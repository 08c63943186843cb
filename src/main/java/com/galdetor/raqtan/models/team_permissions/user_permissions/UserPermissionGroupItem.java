/*
 * Gson model that names one permission group by permission_group_id and lists the permission
 * strings granted in it; each field is null when its key is missing.
 */
package com.galdetor.raqtan.models.team_permissions.user_permissions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPermissionGroupItem{

	@SerializedName("permission_group_id")
	private String permissionGroupId;

	@SerializedName("permissions")
	private List<String> permissions;

	public String getPermissionGroupId(){
		return permissionGroupId;
	}

	public List<String> getPermissions(){
		return permissions;
	}
}
