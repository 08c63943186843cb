/*
 * Gson-mapped permission group record that also acts as a list row through ItemViewType. It
 * carries two fields that have no SerializedName annotation: a selection flag and an int parent
 * id. getDeepCopy builds a separate record, so a caller can change selection, name, id or the
 * permissions list on the copy without touching the original object's fields.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.dto;

import com.google.gson.annotations.SerializedName;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.CopyMaker;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.ItemViewType;

import java.util.ArrayList;
import java.util.List;

public class PerPermissionGroupResponse implements ItemViewType, CopyMaker<PerPermissionGroupResponse> {
    @SerializedName("is_active")
    private int isActive;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("permissions")
    private List<PerPermissionItemResponse> permissions;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private String id;
    @SerializedName("deleted_at")
    private Object deletedAt;
    /**
     * Starts false, is changed only through setSelected, and is carried over by getDeepCopy.
     */
    private boolean isSelected = false;

    /**
     * An int, unlike the String id; it is 0 until setParentId is called.
     */
    private int parentId;


    public int getIsActive() {
        return isActive;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getRoleId() {
        return roleId;
    }

    public List<PerPermissionItemResponse> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PerPermissionItemResponse> permissions){
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public PerPermissionGroupResponse getDeepCopy() {
        PerPermissionGroupResponse copy = new PerPermissionGroupResponse();
        copy.isActive = isActive;
        copy.updatedAt = updatedAt;
        copy.roleId = roleId;
        // This is a new ArrayList holding the same PerPermissionItemResponse elements. Adding or
        // removing items on the copy leaves the original list alone, but changes made inside an
        // item show on both. A null list stays null.
        copy.permissions = permissions == null ? null : new ArrayList<>(permissions);
        copy.name = name;
        copy.description = description;
        copy.createdAt = createdAt;
        copy.id = id;
        copy.deletedAt = deletedAt;
        copy.isSelected = isSelected;
        copy.parentId = parentId;
        return copy;
    }
}
