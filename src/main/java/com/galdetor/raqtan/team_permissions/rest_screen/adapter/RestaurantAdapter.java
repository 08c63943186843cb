/*
 * Top-level adapter of restaurant rows (RestaurantDTO) that also holds state which the child
 * adapters and holders reach through it: the shared permission template, the Context, and the
 * click and selection listeners. The list builders derive per-row group lists from the template.
 * They write selection flags onto the template objects and return the results of getCopy or
 * getDeepCopy, so each call leaves the template in the state it set. setRestaurantPermissions and
 * setContext must be called before createDefaultRestaurant, the builders, or
 * BranchAdapter.addEmptyBranch, because all of them dereference these fields.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.adapter;

import android.content.Context;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionGroupResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionItemResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.OnBranchSelectListener;
import com.galdetor.raqtan.team_permissions.rest_screen.helper.OnRestaurantSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RestaurantAdapter extends GenericAdapter {

    private RestItemClickListener itemClickListener;
    /**
     * Shared template of permission groups that all builders read from and mutate.
     */
    private List<PerPermissionGroupResponse> restaurantPermissions;
    private OnRestaurantSelectListener onRestaurantSelectListener;
    private OnBranchSelectListener onBranchSelectListener;
    /**
     * Used for string resources here and by BranchAdapter.
     */
    private Context context;

    /**
     * Each item is deep-copied before the template item is cleared, so the new row keeps the
     * template's current item flags while the template's items end unselected. Group flags on the
     * copies are always cleared.
     */
    public void createDefaultRestaurant() {
        List<PerPermissionGroupResponse> perPermissionGroupResponses = new ArrayList<>();
        for (PerPermissionGroupResponse perPermissionGroupResponse : restaurantPermissions) {
            PerPermissionGroupResponse groupResponse = perPermissionGroupResponse.getDeepCopy();
            List<PerPermissionItemResponse> permissionItemResponses = new ArrayList<>();
            for (PerPermissionItemResponse perPermissionItemResponse : perPermissionGroupResponse.getPermissions()) {
                permissionItemResponses.add(perPermissionItemResponse.getDeepCopy());
                perPermissionItemResponse.setSelected(false);
            }
            groupResponse.setSelected(false);
            groupResponse.setPermissions(permissionItemResponses);
            perPermissionGroupResponses.add(groupResponse);
        }
        RestaurantDTO restaurantDTO = new RestaurantDTO();
        restaurantDTO.setName(getContext().getString(R.string.select_restaurant));
        // The new row starts expanded, with no branches, and is appended with an insert
        // notification.
        restaurantDTO.setCardCollapsed(false);
        restaurantDTO.setPermissionsArrayList(perPermissionGroupResponses);
        restaurantDTO.setBranchesArrayList(new ArrayList<>());
        add(restaurantDTO);
    }

    public void setRestaurantPermissions(List<PerPermissionGroupResponse> restaurantPermissions) {
        this.restaurantPermissions = restaurantPermissions;
    }

    public List<PerPermissionGroupResponse> getRestaurantPermissions() {
        return restaurantPermissions;
    }

    public OnRestaurantSelectListener getOnRestaurantSelectListener() {
        return onRestaurantSelectListener;
    }

    public void setOnRestaurantSelectListener(OnRestaurantSelectListener onRestaurantSelectListener) {
        this.onRestaurantSelectListener = onRestaurantSelectListener;
    }

    public OnBranchSelectListener getOnBranchSelectListener() {
        return onBranchSelectListener;
    }

    public void setOnBranchSelectListener(OnBranchSelectListener onBranchSelectListener) {
        this.onBranchSelectListener = onBranchSelectListener;
    }

    public void addNewList(List<RestaurantDTO> list) {
        addAll(list);
    }

    /**
     * With a null id list, flags stay as they are. Otherwise an item is selected exactly when its
     * id is in the list: ids ["3"] over items "3" and "5" selects "3" and clears "5". Flags are
     * set on the group's own items before they are copied.
     */
    public List<PerPermissionItemResponse> childPermissionList(
            PerPermissionGroupResponse perPermissionGroupResponse, List<String> permissionId) {
        List<PerPermissionItemResponse> mList = new ArrayList<>();
        for (PerPermissionItemResponse perPermissionItemResponse : perPermissionGroupResponse.getPermissions()) {
            if (permissionId != null)
                perPermissionItemResponse.setSelected(permissionId.contains(perPermissionItemResponse.getId()));
            mList.add(perPermissionItemResponse.getCopy());
        }
        return mList;
    }

    /**
     * Sets only group-level flags by id; child items keep their current flags.
     */
    public List<PerPermissionGroupResponse> parentPermissionList(List<String> permissionId) {
        List<PerPermissionGroupResponse> mList = new ArrayList<>();
        for (PerPermissionGroupResponse perPermissionGroupResponse : getRestaurantPermissions()) {
            if (permissionId != null)
                perPermissionGroupResponse.setSelected(permissionId.contains(perPermissionGroupResponse.getId()));
            mList.add(perPermissionGroupResponse.getDeepCopy());
        }
        return mList;
    }

    /**
     * Group flags are set by id as in parentPermissionList, and a selected group then forces all
     * of its children to selected. With ids ["g1"] and group g1 holding items a and b, both come
     * back selected, and items in unselected groups keep their old flags. The template group's
     * item list is replaced by the new copies before the group is deep-copied.
     */
    public List<PerPermissionGroupResponse> restPermissionList(List<String> permissionId) {
        List<PerPermissionGroupResponse> mList = new ArrayList<>();
        for (PerPermissionGroupResponse perPermissionGroupResponse : getRestaurantPermissions()) {
            if (permissionId != null)
                perPermissionGroupResponse.setSelected(permissionId.contains(perPermissionGroupResponse.getId()));
            List<PerPermissionItemResponse> perPermissionItemResponses = new ArrayList<>();
            for(PerPermissionItemResponse perPermissionItemResponse : perPermissionGroupResponse.getPermissions()){
                // A selected group selects all of its child permissions
                if(perPermissionGroupResponse.isSelected()){
                    perPermissionItemResponse.setSelected(true);
                }
                perPermissionItemResponses.add(perPermissionItemResponse.getCopy());
            }
            // This swaps the template's own item list, so later builders read these copies.
            perPermissionGroupResponse.setPermissions(perPermissionItemResponses);
            mList.add(perPermissionGroupResponse.getDeepCopy());
        }
        return mList;
    }

    public RestItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(RestItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the row at position with the given item and notifies only that row.
     */
    public void collapseLast(RestaurantDTO item, int position) {
        update(item, position, true);
    }

    /**
     * Callback for a tap on a restaurant row, given the row's data and its adapter position.
     */
    public interface RestItemClickListener {
        void onItemClickListener(RestaurantDTO item, int position);
    }
}
