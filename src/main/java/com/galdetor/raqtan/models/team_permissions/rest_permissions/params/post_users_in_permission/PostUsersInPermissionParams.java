/*
 * Request body wrapper that Gson writes as an object whose data key holds the list of permission
 * assignment entries; the list stays null until setData is called.
 */
package com.galdetor.raqtan.models.team_permissions.rest_permissions.params.post_users_in_permission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostUsersInPermissionParams{

	@SerializedName("data")
	private List<PostUsersInPermissionDataItemParams> data;

	public List<PostUsersInPermissionDataItemParams> getData(){
		return data;
	}

	public void setData(List<PostUsersInPermissionDataItemParams> data) {
		this.data = data;
	}
}
