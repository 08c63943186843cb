/*
 * Carries the selected restaurant, branch, group permission and child permission to the users
 * screen, which serialises it to JSON with Gson for the fragment arguments. It holds only plain
 * fields with accessors and validates nothing.
 */
package com.galdetor.raqtan.team_permissions.permission_asset_list;

public class PermissionAssetParamModel {
    private String restId;
    private String restTitle;
    private String branchId;
    private String branchTitle;
    private String groupPermissionId;
    /**
     * Gson names JSON keys after fields, so this key is "getGroupPermissionTitle" and its
     * accessors are getGetGroupPermissionTitle and setGetGroupPermissionTitle. Renaming the field
     * changes the key that the fragment reads when it restores the model.
     */
    private String getGroupPermissionTitle;
    /**
     * The users screen sends this as the permission id whatever permissionHasChildren holds; if it
     * was never set, it is sent as null.
     */
    private String childPermissionId;
    private String getChildPermissionTitle;
    /**
     * Selects the title the users screen shows: the child permission title when true, the group
     * title otherwise. It defaults to false.
     */
    private boolean permissionHasChildren;

    public String getRestId() {
        return restId;
    }

    public void setRestId(String restId) {
        this.restId = restId;
    }

    public String getRestTitle() {
        return restTitle;
    }

    public void setRestTitle(String restTitle) {
        this.restTitle = restTitle;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchTitle() {
        return branchTitle;
    }

    public void setBranchTitle(String branchTitle) {
        this.branchTitle = branchTitle;
    }

    public String getGroupPermissionId() {
        return groupPermissionId;
    }

    public void setGroupPermissionId(String groupPermissionId) {
        this.groupPermissionId = groupPermissionId;
    }

    public String getGetGroupPermissionTitle() {
        return getGroupPermissionTitle;
    }

    public void setGetGroupPermissionTitle(String getGroupPermissionTitle) {
        this.getGroupPermissionTitle = getGroupPermissionTitle;
    }

    public String getChildPermissionId() {
        return childPermissionId;
    }

    public void setChildPermissionId(String childPermissionId) {
        this.childPermissionId = childPermissionId;
    }

    public String getGetChildPermissionTitle() {
        return getChildPermissionTitle;
    }

    public void setGetChildPermissionTitle(String getChildPermissionTitle) {
        this.getChildPermissionTitle = getChildPermissionTitle;
    }

    public boolean isPermissionHasChildren() {
        return permissionHasChildren;
    }

    public void setPermissionHasChildren(boolean permissionHasChildren) {
        this.permissionHasChildren = permissionHasChildren;
    }
}
