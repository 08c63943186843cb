/*
 * Backs the branch list shown under one restaurant row and builds new branch entries from the
 * permission template held by the parent RestaurantAdapter. addEmptyBranch reads both the template
 * groups and the Context from that parent, so setRestaurantAdapter must be called before it.
 * restaurantPosition is only stored here for callers to read back.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.adapter;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerBrancheListModel;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionGroupResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionItemResponse;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends GenericAdapter {
    /**
     * Parent adapter that supplies the permission template and the Context for string resources.
     */
    private RestaurantAdapter restaurantAdapter;
    private int restaurantPosition;

    /**
     * Builds one group per template group, each with its own new item list, then appends an
     * unnamed branch without notifying, so the caller must refresh the view itself.
     */
    public void addEmptyBranch(){
        List<PerPermissionGroupResponse> perPermissionGroupResponses = new ArrayList<>();
        for (PerPermissionGroupResponse perPermissionGroupResponse:restaurantAdapter.getRestaurantPermissions()) {
            PerPermissionGroupResponse groupResponse = perPermissionGroupResponse.getDeepCopy();
            List<PerPermissionItemResponse> permissionItemResponses = new ArrayList<>();
            for (PerPermissionItemResponse perPermissionItemResponse : perPermissionGroupResponse.getPermissions()) {
                // Flags are written onto the template's own items before getCopy is taken, so
                // every item is first cleared and only the two view slugs end up selected,
                // whatever state earlier calls left behind.
                perPermissionItemResponse.setSelected(false);
                // A new branch starts with only the view permissions selected
                if(perPermissionItemResponse.getSlug().equals("view-jobs") || perPermissionItemResponse.getSlug().equals("view-equipments")){
                    perPermissionItemResponse.setSelected(true);
                }
                permissionItemResponses.add(perPermissionItemResponse.getCopy());
            }
            // Group flags start cleared, so a new branch never begins with a whole group selected.
            groupResponse.setSelected(false);
            groupResponse.setPermissions(permissionItemResponses);
            perPermissionGroupResponses.add(groupResponse);
        }

        PerBrancheListModel perBrancheListModel = new PerBrancheListModel();
        // The placeholder name stays until the user picks a real branch.
        perBrancheListModel.setName(getRestaurantAdapter().getContext().getString(R.string.tap_to_select));
        perBrancheListModel.setBranchPermissions(perPermissionGroupResponses);
        add(perBrancheListModel,false);

    }

    public int getRestaurantPosition() {
        return restaurantPosition;
    }

    public void setRestaurantPosition(int restaurantPosition) {
        this.restaurantPosition = restaurantPosition;
    }

    public RestaurantAdapter getRestaurantAdapter() {
        return restaurantAdapter;
    }

    public void setRestaurantAdapter(RestaurantAdapter restaurantAdapter) {
        this.restaurantAdapter = restaurantAdapter;
    }
}
