/*
 * Holds one permission group parsed by Gson, with its metadata and its list of permission items.
 * Two fields that only the screen uses, a selection flag and a parent id, sit alongside the parsed
 * fields. Through CopyMaker it can produce a field-by-field copy, so screen code can change a
 * copy's selection or parent id without touching the source object.
 */
package com.galdetor.raqtan.models.team_permissions.permissions_response;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.CopyMaker;

import java.util.List;

public class TeamPermissionsGroupResponse implements CopyMaker<TeamPermissionsGroupResponse> {

	@SerializedName("is_active")
	private int isActive;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("role_id")
	private String roleId;

	@SerializedName("permissions")
	private List<TeamPermissionsItemResponse> permissions;

	@SerializedName("name")
	private String name;

	@SerializedName("description")
	private String description;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private String id;

	/**
	 * Declared as Object, so Gson fills it with whatever type the JSON holds, such as null, a
	 * String, a number or a map.
	 */
	@SerializedName("deleted_at")
	private Object deletedAt;

	private boolean isSelected;

	/**
	 * Like isSelected, it is set by the screen rather than by a named JSON key, and it defaults to
	 * 0.
	 */
	private int parentId;

	public int getIsActive(){
		return isActive;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public String getRoleId(){
		return roleId;
	}

	public List<TeamPermissionsItemResponse> getPermissions(){
		return permissions;
	}

	public void setPermissions(List<TeamPermissionsItemResponse> permissions) {
		this.permissions = permissions;
	}

	public String getName(){
		return name;
	}

	public String getDescription(){
		return description;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public String getId(){
		return id;
	}

	public Object getDeletedAt(){
		return deletedAt;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}


	/**
	 * Only the outer object is new: the permissions list is assigned by reference, so the copy and
	 * the original share the same list and items. Changing the copy's isSelected, parentId, name
	 * or id leaves the original unchanged.
	 */
	@Override
	public TeamPermissionsGroupResponse getDeepCopy() {

		TeamPermissionsGroupResponse teamPermissionsGroupResponse= new TeamPermissionsGroupResponse();
		teamPermissionsGroupResponse.isActive= this.isActive;
		teamPermissionsGroupResponse.updatedAt= this.updatedAt;
		teamPermissionsGroupResponse.roleId= this.roleId;
		teamPermissionsGroupResponse.permissions= this.permissions;
		teamPermissionsGroupResponse.name= this.name;
		teamPermissionsGroupResponse.description= this.description;
		teamPermissionsGroupResponse.createdAt= this.createdAt;
		teamPermissionsGroupResponse.id= this.id;
		teamPermissionsGroupResponse.deletedAt= this.deletedAt;
		teamPermissionsGroupResponse.isSelected= this.isSelected;
		teamPermissionsGroupResponse.parentId= this.parentId;
		return teamPermissionsGroupResponse;

	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}
}
