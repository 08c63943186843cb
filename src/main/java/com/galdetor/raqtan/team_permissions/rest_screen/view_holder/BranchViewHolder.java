/*
 * Binds one branch entry inside a restaurant card: its name, a remove icon, and a nested list of
 * the branch's permission groups. Tapping the name hands this entry's position and the restaurant
 * position to the restaurant adapter's branch-select listener. Its callback copies the chosen
 * branch's id, title and restaurant id into this entry, unless that id is already in the
 * restaurant's branch list, in which case it shows a toast. The remove icon deletes this entry
 * from that list. Every change is made on the model and then shown by rebinding the enclosing
 * restaurant row, which rebuilds these nested adapters. The permission list is attached only once
 * the entry has a branch id.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.view_holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.BranchAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.BranchPermissionAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerBrancheListModel;

import java.util.List;

public class BranchViewHolder extends GenericViewHolder<BranchAdapter> {
    private final TextView branchName;
    private final ImageView imgClearRestaurant;
    private final RecyclerView rvBranchPermissions;

    public BranchViewHolder(@NonNull View itemView) {
        super(itemView);
        branchName = itemView.findViewById(R.id.branch_name);
        imgClearRestaurant = itemView.findViewById(R.id.imgClearRestaurant);
        rvBranchPermissions = itemView.findViewById(R.id.rvBranchPermissions);
        rvBranchPermissions.setHasFixedSize(true);
        rvBranchPermissions.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bind(BranchAdapter adapter, int position) {
        PerBrancheListModel branch = adapter.getItem(position);
        branchName.setText(branch.getName());
        handleBranchSelection(adapter, position, branch);
        handleBranchRemoveClickListener(adapter, position);
        setBranchPermissionAdapter(adapter, position, branch);
    }

    private void handleBranchSelection(
            BranchAdapter adapter, int position, PerBrancheListModel branch) {
        branchName.setOnClickListener(
                view -> {
                    // The callback runs only when the listener delivers a chosen branch, and it
                    // reads getId, getTitle and getRestaurant_id from it.
                    adapter.getRestaurantAdapter()
                            .getOnBranchSelectListener()
                            .selectBranch(
                                    position,
                                    adapter.getRestaurantPosition(),
                                    branches -> {
                                        // Check User already added Branch or not
                                        // If branch already exists don't update the items...
                                        if (!checkIsBranchAlreadyExists(
                                                adapter.getRestaurantAdapter()
                                                        .getItem(
                                                                adapter.getRestaurantPosition())
                                                        .getBranchesArrayList(),
                                                branches.getId())) {
                                            // Reached only when the chosen id is not already
                                            // listed. Example: the list holds ids a and b;
                                            // choosing b shows the toast, choosing c copies c into
                                            // this entry. The check includes this entry itself, so
                                            // choosing its current branch again also shows the
                                            // toast.
                                            branch.setName(branches.getTitle());
                                            branch.setId(branches.getId());
                                            branch.setId(branches.getId());
                                            branch.setRestaurantId(branches.getRestaurant_id());
                                            // Rebinding the restaurant row rebinds this entry,
                                            // which now has an id and so gets its permission
                                            // adapter.
                                            adapter.getRestaurantAdapter()
                                                    .notifyItemChanged(
                                                            adapter.getRestaurantPosition());
                                        } else {
                                            // The toast uses the restaurant adapter's context,
                                            // because this holder keeps no context of its own.
                                            Context context =
                                                    adapter.getRestaurantAdapter().getContext();
                                            Toast.makeText(
                                                            context,
                                                            context.getString(
                                                                    R.string.branch_already_exists),
                                                            Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    });
                });
    }

    /**
     * Returns false for a null or empty list or a null selected id. List entries whose id is still
     * null, such as ones with no branch chosen yet, never match.
     */
    private boolean checkIsBranchAlreadyExists(
            List<PerBrancheListModel> branchLists, String selectedBranchId) {
        // check whether the selected branch id is already in the list
        if (branchLists != null && branchLists.size() > 0) {
            for (int i = 0; i < branchLists.size(); i++) {
                if (selectedBranchId != null
                        && branchLists.get(i).getId() != null
                        && branchLists.get(i).getId().equals(selectedBranchId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void handleBranchRemoveClickListener(BranchAdapter adapter, int position) {
        imgClearRestaurant.setOnClickListener(
                view -> {
                    // Removes by the index captured at bind. The full restaurant row rebind that
                    // follows gives the remaining entries their new positions.
                    adapter.getRestaurantAdapter()
                            .getItem(adapter.getRestaurantPosition())
                            .getBranchesArrayList()
                            .remove(position);
                    adapter.getRestaurantAdapter().notifyItemChanged(adapter.getRestaurantPosition());
                });
    }

    private void setBranchPermissionAdapter(
            BranchAdapter adapter, int position, PerBrancheListModel branch) {
        // A null id means no branch has been chosen for this entry yet.
        if (branch.getId() != null) {
            // Records the branch position and adapter so permission groups, and their children,
            // can reach the restaurant adapter through getBranchAdapter.
            BranchPermissionAdapter rpm = new BranchPermissionAdapter();
            rpm.setBranchPosition(position);
            rpm.setBranchAdapter(adapter);
            rpm.addViewHolder(
                    viewGroup ->
                            new BranchPermissionViewHolder(
                                    LayoutInflater.from(viewGroup.getContext())
                                            .inflate(
                                                    R.layout.item_permission_branch_parent,
                                                    viewGroup,
                                                    false)));
            rpm.addAll(branch.getBranchPermissions());
            rvBranchPermissions.setAdapter(rpm);
        } else {
            // remove permission adapter at this moment don't have branch ID
            rvBranchPermissions.setAdapter(null);
        }
    }
}
