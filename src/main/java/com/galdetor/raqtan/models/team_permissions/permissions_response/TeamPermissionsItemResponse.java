/*
 * Holds a permission's id and title as Gson reads them under the "id" and "title" keys. Either
 * stays null when its key is missing.
 */
package com.galdetor.raqtan.models.team_permissions.permissions_response;

import com.google.gson.annotations.SerializedName;

/**
 * One permission inside a permission group.
 */
public class TeamPermissionsItemResponse {

	@SerializedName("id")
	private String id;

	@SerializedName("title")
	private String title;

	public String getId(){
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle(){
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
