/*
 * Row model for a restaurant card. It holds branches, permission groups, id, name, collapse state
 * and the source RestaurantData, all filled through setters after the empty constructor. It
 * overrides the ItemViewType defaults for branches and restaurant data but not getItemViewType, so
 * it reports -1 as its view type.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.dto;

import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.ItemViewType;

import java.util.List;

public class RestaurantDTO implements ItemViewType {
    private List<PerBrancheListModel> branchesArrayList;
    private List<PerPermissionGroupResponse> permissionsArrayList;
    private String id, name;
    /**
     * False by default, so a new card starts not collapsed.
     */
    private boolean isCardCollapsed;
    private RestaurantData restaurantData;

    public RestaurantDTO() {
    }
    // Getters and Setters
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

    public List<PerPermissionGroupResponse> getPermissionsArrayList() {
        return permissionsArrayList;
    }
    public boolean isCardCollapsed() {
        return isCardCollapsed;
    }

    public void setCardCollapsed(boolean cardCollapsed) {
        isCardCollapsed = cardCollapsed;
    }

    public void setPermissionsArrayList(List<PerPermissionGroupResponse> permissionsArrayList) {
        this.permissionsArrayList = permissionsArrayList;
    }

    /**
     * Overrides the ItemViewType default. That default returns a fresh empty list, but this
     * returns null until setBranchesArrayList is called.
     */
    public List<PerBrancheListModel> getBranchesArrayList() {
        return branchesArrayList;
    }

    public void setBranchesArrayList(List<PerBrancheListModel> branchesArrayList) {
        this.branchesArrayList = branchesArrayList;
    }

    public RestaurantData getRestaurantData() {
        return restaurantData;
    }

    public void setRestaurantData(RestaurantData restaurantData) {
        this.restaurantData = restaurantData;
    }
}
