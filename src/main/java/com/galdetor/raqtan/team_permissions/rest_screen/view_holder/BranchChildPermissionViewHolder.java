/*
 * Binds one child permission row, a title and a checkbox inside a branch permission group, and
 * keeps two dependency rules between sibling rows. Selection lives on the
 * PerPermissionItemResponse objects held by the adapter, and the checkbox only mirrors it when a
 * row is bound. A click toggles the model, asks the adapter to rebind the row, then enforces the
 * rules: unselecting create-jobs unselects every create-ppm row, and selecting create-ppm selects
 * every create-jobs row. The view-equipments and view-jobs rows are forced on at bind and a click
 * never turns them off.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.view_holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.BranchChildPermissionAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionGroupResponse;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionItemResponse;

import java.util.List;

public class BranchChildPermissionViewHolder extends GenericViewHolder<BranchChildPermissionAdapter> {
    private final TextView tvTitle;
    private final LinearLayout container;
    private final CheckBox cbCheck;

    public BranchChildPermissionViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        container = itemView.findViewById(R.id.container);
        cbCheck = itemView.findViewById(R.id.cbCheck);
    }

    @Override
    public void bind(BranchChildPermissionAdapter adapter, int position) {
        PerPermissionItemResponse permission = adapter.getItem(position);
        tvTitle.setText(permission.getTitle());
        cbCheck.setChecked(permission.isSelected());
        // Writes true into the model as well as the checkbox, so these two slugs end up selected
        // even when the loaded data had them off.
        if (permission.getSlug().equals("view-equipments") || permission.getSlug().equals("view-jobs")) {
            permission.setSelected(true);
            cbCheck.setChecked(true);
        }
        handleSelectionListener(adapter, position, permission);
    }

    private void handleSelectionListener(
            BranchChildPermissionAdapter adapter, int position, PerPermissionItemResponse permission) {
        container.setOnClickListener(
                view -> {
                    // For the two forced slugs the toggle is skipped, but the dependency check
                    // below still runs. Since neither slug is create-jobs or create-ppm, that
                    // check changes nothing for them.
                    if (!permission.getSlug().equals("view-equipments") && !permission.getSlug().equals("view-jobs")) {
                        permission.setSelected(!permission.isSelected());
                        // The checkbox is not set here; rebinding the row reads the new model
                        // value back in bind.
                        adapter.notifyItemChanged(position);
                    }
                    checkAlternateCheck(adapter, position, permission);
                });
    }

    private void checkAlternateCheck(
            BranchChildPermissionAdapter adapter, int position, PerPermissionItemResponse permission) {
        // Runs after the toggle, so it sees the new state. Example: the user unticks create-jobs,
        // isSelected becomes false, and each row with slug create-ppm is cleared and rebound.
        if (!permission.isSelected()) {
            // if create-jobs is unselected, then unselect create-ppm
            if (permission.getSlug().equals("create-jobs")) {
                List<PerPermissionItemResponse> items = adapter.getAllItems();
                // Scans the whole list, so every matching row changes; if no row matches, nothing
                // happens.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getSlug().equals("create-ppm")) {
                        items.get(i).setSelected(false);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }

        // The selection is not changed between these two checks, so at most one of the two rules
        // applies on a click.
        if (permission.isSelected()) {
            // if create-ppm is selected, then select create-jobs
            if (permission.getSlug().equals("create-ppm")) {
                List<PerPermissionItemResponse> items = adapter.getAllItems();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getSlug().equals("create-jobs")) {
                        items.get(i).setSelected(true);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first selected item and false for an empty list.
     */
    private boolean isAnyPermSelected(BranchChildPermissionAdapter adapter) {
        for (PerPermissionItemResponse item : adapter.<PerPermissionItemResponse>getAllItems()) {
            if (item.isSelected()) return true;
        }
        return false;
    }

    /**
     * Finds the parent group at the position recorded on this adapter and clears its selection.
     * The change is shown by rebinding the whole restaurant row, which rebuilds the nested lists
     * below it.
     */
    private void removeSelectionFromBranchPermission(BranchChildPermissionAdapter adapter) {
        // uncheck branch parent permission
        PerPermissionGroupResponse branchPermission =
                adapter
                        .getBranchPermissionAdapter()
                        .getItem(adapter.getBranchPermissionPosition());
        branchPermission.setSelected(false);
        int restaurantPos = adapter.getBranchPermissionAdapter().getBranchAdapter().getRestaurantPosition();
        adapter.getBranchPermissionAdapter().getBranchAdapter()
                .getRestaurantAdapter()
                .notifyItemChanged(restaurantPos);
    }
}
