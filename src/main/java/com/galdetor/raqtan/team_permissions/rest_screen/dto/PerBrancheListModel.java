package com.galdetor.raqtan.team_permissions.rest_screen.dto;

import com.galdetor.raqtan.team_permissions.rest_screen.helper.ItemViewType;

import java.util.List;

/**
 * One branch row inside a restaurant card of the permission screen: the branch's id, name and
 * restaurant id, and the permission groups chosen for it. id stays null while the row still shows
 * "tap to select"; view type stays the default -1.
 */
public class PerBrancheListModel implements ItemViewType {
    private String id;
    private String name;
    private String restaurantId;
    private List<PerPermissionGroupResponse> branchPermissions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    /**
     * Returns the stored list itself, so selections made through it change this branch.
     */
    public List<PerPermissionGroupResponse> getBranchPermissions() {
        return branchPermissions;
    }

    public void setBranchPermissions(List<PerPermissionGroupResponse> branchPermissions) {
        this.branchPermissions = branchPermissions;
    }
}
