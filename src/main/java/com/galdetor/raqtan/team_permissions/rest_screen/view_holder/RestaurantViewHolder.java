/*
 * Binds one restaurant card in a permissions list, showing the restaurant's name, a branch count
 * and two nested RecyclerViews, one for restaurant-level permissions and one for branches, each
 * given a freshly built adapter on every bind. The card's collapsed flag, branch list and
 * permission list all live on the RestaurantDTO, so click handlers change the DTO and then call
 * notifyItemChanged to have the card rebound from it. Order inside bind matters: the permission
 * list is made visible first, then branches may be cleared, then collapse or expand runs, and the
 * final visibility checks override what came before. Restaurant selection, adding branches,
 * toggling and removal all report through listeners taken from the outer RestaurantAdapter.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.BranchAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.RestaurantAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.RestaurantPermissionAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerBrancheListModel;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionGroupResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.RestaurantDTO;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;

/**
 * Keeps the views of one card; all per-item state is read from the RestaurantDTO on each bind, so
 * a recycled holder carries nothing over except its click listeners, which every bind replaces.
 */
public class RestaurantViewHolder extends GenericViewHolder<RestaurantAdapter> {


    /**
     * Editable-looking name field shown while expanded; clicking it opens the restaurant picker
     * instead of taking typed input.
     */
    private final EditText restaurantName;
    private final RecyclerView rvRestaurantPermissions;
    private final RecyclerView rvBranchList;
    private final TextView tvBranchInfo;
    private final TextView tvRestLevelPermission;
    private final ImageView arrowDown;
    private final ImageView crossRestaurant;
    /**
     * Read-only name shown only while the card is collapsed, paired with tvBranchCount as the
     * summary line.
     */
    private final TextView tvRestName;
    private final TextView tvBranchCount;
    /**
     * Header area whose click toggles the collapsed state.
     */
    private final RelativeLayout restCollapseContainer;

    public RestaurantViewHolder(View itemView) {
        super(itemView);

        tvRestName = itemView.findViewById(R.id.tvRestName);
        restaurantName = itemView.findViewById(R.id.restaurant_name);
        tvBranchCount = itemView.findViewById(R.id.tvBranchCount);
        tvBranchInfo = itemView.findViewById(R.id.tvBranchInfo);
        tvRestLevelPermission = itemView.findViewById(R.id.tvRestLevelPermission);
        arrowDown = itemView.findViewById(R.id.arrowDown);
        crossRestaurant = itemView.findViewById(R.id.crossRestaurant);
        restCollapseContainer = itemView.findViewById(R.id.restCollapseContainer);
        rvRestaurantPermissions = itemView.findViewById(R.id.rvRestaurantPermissions);
        // Fixed size and disabled nested scrolling let the inner lists scroll with the outer list
        // instead of scrolling on their own.
        rvRestaurantPermissions.setHasFixedSize(true);
        rvRestaurantPermissions.setNestedScrollingEnabled(false);
        rvRestaurantPermissions.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvRestaurantPermissions.setItemAnimator(new DefaultItemAnimator());

        rvBranchList = itemView.findViewById(R.id.rvBranchList);
        rvBranchList.setHasFixedSize(true);
        rvBranchList.setNestedScrollingEnabled(false);
        rvBranchList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

    }

    @Override
    public void bind(RestaurantAdapter adapter, int position) {
        RestaurantDTO object = adapter.getItem(position);
        String total_branches = adapter.getContext().getString(R.string.total_branches);
        // Assumes the branch list is non-null here; for three branches the text is the localized
        // label followed by " 3".
        String branchCount = total_branches + " " + object.getBranchesArrayList().size();

        restaurantName.setText(object.getName());
        tvRestName.setText(object.getName());
        tvBranchCount.setText(branchCount);

        setRestaurantPermissionAdapter(adapter, position, object);
        setBranchAdapter(adapter, position, object);
        handleRestaurantSelection(adapter, position, object);
        handleCardToggle(adapter, position, object);
        handleBranchLabel(adapter, position, object);
        setRestaurantToggleClickListener(adapter, position, object);
        setRemoveRestaurantHandler(adapter, position, object);
        // Runs after handleCardToggle, so these direct visibility changes take effect after the
        // animation helpers have been called.
        if (object.isCardCollapsed()) {
            // Collapsed card keeps the views hidden by collapse()
        } else if (isRestPermissionChecked(object)){
            tvBranchInfo.setVisibility(View.GONE);
            rvRestaurantPermissions.setVisibility(View.VISIBLE);
            tvRestLevelPermission.setVisibility(View.VISIBLE);
        } else {
            tvBranchInfo.setVisibility(View.VISIBLE);
        }

        // Branch-level permissions hide the restaurant-level permission list
        if (object.getBranchesArrayList()!=null && object.getBranchesArrayList().size()>0){
            rvRestaurantPermissions.setVisibility(View.GONE);
            tvRestLevelPermission.setVisibility(View.GONE);
        }
    }

    private void setRemoveRestaurantHandler(RestaurantAdapter adapter, int position, RestaurantDTO object) {
        crossRestaurant.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound position, because earlier
            // removals shift this card without rebinding it.
            int adapterPosition = getAdapterPosition();
            adapter.remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
            // Rebinds the cards after the removed one so the positions captured in their listeners
            // are refreshed.
            adapter.notifyItemRangeChanged(adapterPosition, adapter.getAllItems().size());
            // The listener gets the removed DTO with the position captured at bind time, which can
            // differ from adapterPosition.
            if (adapter.getItemClickListener() != null)  adapter.getItemClickListener().onItemClickListener(object, position);
        });
    }

    private void handleBranchLabel(RestaurantAdapter adapter, int position, RestaurantDTO object) {
        // With no branches the label prompts the user to tap for branch-level permissions; with
        // one or more it offers to add another branch.
        if (object.getBranchesArrayList().size() > 0) {
            tvBranchInfo.setText(adapter.getContext().getString(R.string.add_another_branch));
        }else {
            tvBranchInfo.setText(adapter.getContext().getString(R.string.tab_to_select_branch_level_permission));
        }
    }



    private boolean isLastItem(RestaurantAdapter adapter, int position) {
        // With five items, only position 4 counts as last.
        return position == adapter.getItemCount()-1;
    }

    private void setRestaurantToggleClickListener(RestaurantAdapter adapter, int position, RestaurantDTO object) {
        restCollapseContainer.setOnClickListener(v -> {
            // The visibility of restaurantName stands in for the expanded state, so clicking an
            // expanded card collapses it and vice versa; the DTO flag is what the rebind uses.
            if (restaurantName.getVisibility() == View.VISIBLE) {
                object.setCardCollapsed(true);
                adapter.notifyItemChanged(position);
            } else {
                object.setCardCollapsed(false);
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void handleCardToggle(RestaurantAdapter adapter, int position, RestaurantDTO object) {
        if (object.isCardCollapsed()){
            collapse(adapter, position, object);
        } else {
            expand(adapter, position, object);
        }
    }

    /**
     * Hides the editing views and the remove button, sets the arrow to point down, and shows the
     * name and branch count summary.
     */
    private void collapse(RestaurantAdapter adapter, int position, RestaurantDTO object) {

        HelperUtils.hideViewWithFadeOutAnimation(rvRestaurantPermissions);
        HelperUtils.hideViewWithFadeOutAnimation(rvBranchList);
        HelperUtils.hideViewWithFadeOutAnimation(restaurantName);
        HelperUtils.hideViewWithFadeOutAnimation(tvBranchInfo);
        HelperUtils.hideViewWithFadeOutAnimation(crossRestaurant);
        HelperUtils.hideViewWithFadeOutAnimation(tvRestLevelPermission);
        arrowDown.setImageDrawable(adapter.getContext().getResources().getDrawable(R.drawable.arrow_down));
        HelperUtils.showViewWithFadeInAnimation( tvRestName);
        HelperUtils.showViewWithFadeInAnimation(tvBranchCount);
    }

    /**
     * Mirror of collapse: shows the editing views and the remove button, sets the arrow to point
     * up, and hides the summary.
     */
    private void expand(RestaurantAdapter adapter, int position, RestaurantDTO object) {

        HelperUtils.showViewWithFadeInAnimation(rvRestaurantPermissions);
        HelperUtils.showViewWithFadeInAnimation(rvBranchList);
        HelperUtils.showViewWithFadeInAnimation(restaurantName);
        HelperUtils.showViewWithFadeInAnimation( tvBranchInfo);
        HelperUtils.showViewWithFadeInAnimation(tvRestLevelPermission);
        HelperUtils.showViewWithFadeInAnimation(crossRestaurant);
        arrowDown.setImageDrawable(adapter.getContext().getResources().getDrawable(R.drawable.arrow_up));
        HelperUtils.hideViewWithFadeOutAnimation(tvRestName);
        HelperUtils.hideViewWithFadeOutAnimation(tvBranchCount);

    }

    private void handleRestaurantAddButtonVisibility(RestaurantAdapter adapter, int position, RestaurantDTO object) {
    }


    /**
     * Builds a new permission adapter on every bind and hands it the outer adapter, this row's
     * position and the DTO, so its rows know which restaurant they belong to.
     */
    private void setRestaurantPermissionAdapter(RestaurantAdapter adapter, int position, RestaurantDTO object) {

        RestaurantPermissionAdapter restaurantPermissionAdapter = new RestaurantPermissionAdapter();
        restaurantPermissionAdapter.setRestaurantAdapter(adapter);
        restaurantPermissionAdapter.setRestaurantPosition(position);
        restaurantPermissionAdapter.setRestaurantDTO(object);
        restaurantPermissionAdapter.addViewHolder(viewGroup ->
                new RestaurantPermissionViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_permission_checkout,viewGroup,false)));

        restaurantPermissionAdapter.addAll(object.getPermissionsArrayList());
        // Made visible unconditionally; bind hides it again later when the card is collapsed into
        // branch mode or branches exist.
        rvRestaurantPermissions.setVisibility(View.VISIBLE);
        rvRestaurantPermissions.setAdapter(restaurantPermissionAdapter);

    }

    private void setBranchAdapter(RestaurantAdapter adapter, int position, RestaurantDTO object) {
        BranchAdapter branchAdapter = new BranchAdapter();
        branchAdapter.setRestaurantAdapter(adapter);
        branchAdapter.setRestaurantPosition(position);
        branchAdapter.addViewHolder(viewGroup ->
                new BranchViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_permission_branches,viewGroup,false)));

        // A restaurant-level permission applies to all branches, so the branch list is cleared
        if (isRestPermissionChecked(object)){
            // Any branches already picked are discarded, so selecting a restaurant permission
            // wipes branch-level choices.
            object.setBranchesArrayList(new ArrayList<>());
            tvBranchCount.setText(adapter.getContext().getString(R.string.all_branches));
            // Called on every bind in both cases without a null check, unlike the remove handler,
            // so an item click listener must be set before cards are bound.
            adapter.getItemClickListener().onItemClickListener(object,position);
            tvBranchInfo.setVisibility(View.GONE);
        } else {
            handleBranchLabel(adapter,position,object);
            adapter.getItemClickListener().onItemClickListener(object,position);
            tvBranchInfo.setVisibility(View.VISIBLE);
        }
        // Filled after the possible clearing, so a restaurant-level selection shows an empty
        // branch list.
        branchAdapter.addAll(object.getBranchesArrayList());
        rvBranchList.setAdapter(branchAdapter);

        handleAddBranchClickListener(adapter,position,object,branchAdapter);
    }

    private void handleAddBranchClickListener(RestaurantAdapter adapter, int position, RestaurantDTO object, BranchAdapter branchAdapter) {

        // Checks run in order: no restaurant chosen, an unfilled branch row already present, then
        // the branch limit; only when all pass is a new empty row added.
        tvBranchInfo.setOnClickListener(v -> {
            if (object.getId()==null){
                Toast.makeText(adapter.getContext(), adapter.getContext().getString(R.string.please_select_restaurant), Toast.LENGTH_SHORT).show();
            } else if (isEmptyBranchExists(object)){
                Toast.makeText(adapter.getContext(), adapter.getContext().getString(R.string.please_select_branch), Toast.LENGTH_SHORT).show();
            } else if (object.getBranchesArrayList().size()>=object.getRestaurantData().getTotal_branches()){
                Toast.makeText(adapter.getContext(),adapter.getContext().getString(R.string.no_more_branch_exists), Toast.LENGTH_SHORT).show();
            } else {
                branchAdapter.addEmptyBranch();
                // Stores the adapter's list back on the DTO so the rebind triggered next builds
                // the branch list with the new empty row.
                object.setBranchesArrayList(branchAdapter.getAllItems());
                adapter.notifyItemChanged(position);
            }
        });
    }

    private void handleRestaurantSelection(RestaurantAdapter adapter, int position, RestaurantDTO object) {
        // The picker callback fills in id, name and restaurant data, and resets the branches
        // because any earlier selection referred to another restaurant.
        restaurantName.setOnClickListener(v -> adapter.getOnRestaurantSelectListener().selectRestaurant(position, data -> {
            object.setId(data.getId());
            object.setName(data.getTitle());
            object.setRestaurantData(data);
            object.setBranchesArrayList(new ArrayList<>());
            adapter.notifyItemChanged(position);
        }));
    }

    /**
     * A branch row with a null id is one added by the add-branch click but not yet chosen; a null
     * or empty list yields false.
     */
    private boolean isEmptyBranchExists(RestaurantDTO object) {
        if (object.getBranchesArrayList()!=null && object.getBranchesArrayList().size()>0){
            for (int i = 0 ; i <object.getBranchesArrayList().size() ; i++){
                PerBrancheListModel branch = object.getBranchesArrayList().get(i);
                if (branch.getId()==null){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one permission group is selected; a null or empty list yields false, which
     * leaves the card in branch-level mode.
     */
    public boolean isRestPermissionChecked(RestaurantDTO object) {
        if ( object.getPermissionsArrayList()!=null && object.getPermissionsArrayList().size()>0){
            for (int j = 0 ;j < object.getPermissionsArrayList().size() ; j++){
                PerPermissionGroupResponse permission = object.getPermissionsArrayList().get(j);
                if (permission.isSelected()){
                    return true;
                }
            }
        }
        return false;
    }
}
