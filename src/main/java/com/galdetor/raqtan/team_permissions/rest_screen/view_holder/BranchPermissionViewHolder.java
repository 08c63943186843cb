/*
 * Binds one permission group for a branch: a title, a parent checkbox, and an expandable area
 * holding a nested list of the group's child permissions. The group's isSelected drives both the
 * checkbox and whether the area is expanded. Bind applies that state with a 100 ms delay, while a
 * click on the checkbox container flips the model and both views at once. Every bind builds a
 * fresh child adapter that records this row's position and adapter, so child rows can walk back up
 * through the branch adapter to the restaurant adapter.
 */
package com.galdetor.raqtan.team_permissions.rest_screen.view_holder;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.BranchChildPermissionAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.adapter.BranchPermissionAdapter;
import com.galdetor.raqtan.team_permissions.rest_screen.dto.PerPermissionGroupResponse;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLinearLayout;

public class BranchPermissionViewHolder extends GenericViewHolder<BranchPermissionAdapter> {
    private final TextView tvTitle;
    private final CheckBox cbCheckBranchParentPerm;
    private final LinearLayout cbContainer;
    private final ExpandableLinearLayout expandableLayout;
    private final RecyclerView rvChildPermissions;
    private final Handler handler;

    public BranchPermissionViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        cbCheckBranchParentPerm = itemView.findViewById(R.id.cbCheckBranchParentPerm);
        cbContainer = itemView.findViewById(R.id.cbContainer);
        expandableLayout = itemView.findViewById(R.id.expandableLayout);
        rvChildPermissions = itemView.findViewById(R.id.rvChildPermissions);
        // The inner list does not resize its own view when its items change, and it does not
        // scroll on its own inside the outer list.
        rvChildPermissions.setHasFixedSize(true);
        rvChildPermissions.setNestedScrollingEnabled(false);
        rvChildPermissions.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvChildPermissions.setItemAnimator(new DefaultItemAnimator());
        // The no-argument Handler posts to the looper of the thread that builds the holder, so the
        // delayed expand and collapse run on that same thread.
        handler = new Handler();
    }

    @Override
    public void bind(BranchPermissionAdapter adapter, int position) {
        PerPermissionGroupResponse permission = adapter.getItem(position);
        tvTitle.setText(permission.getName());
        handleChildPermissionToggle(permission);
        handleBranchPermissionClickListener(adapter, position, permission);
        setChildPermissionAdapter(adapter, position, permission);
    }

    private void handleChildPermissionToggle(PerPermissionGroupResponse permission) {
        if (permission.isSelected()) {
            cbCheckBranchParentPerm.setChecked(true);
            // Expand child permissions
            handler.postDelayed(
                    () -> {
                        expandableLayout.setExpanded(true);
                    },
                    100);
        } else {
            cbCheckBranchParentPerm.setChecked(false);
            // Collapse child permissions
            handler.postDelayed(
                    () -> {
                        expandableLayout.setExpanded(false);
                    },
                    100);
        }
    }

    private void handleBranchPermissionClickListener(
            BranchPermissionAdapter adapter, int position, PerPermissionGroupResponse permissionGroup) {
        // Flips the group's selection and updates both views directly, without notifying the
        // adapter, so the child list is not rebuilt by a click.
        cbContainer.setOnClickListener(
                view -> {
                    if (permissionGroup.isSelected()) {
                        expandableLayout.setExpanded(false);
                        cbCheckBranchParentPerm.setChecked(false);
                        permissionGroup.setSelected(false);
                    } else {
                        expandableLayout.setExpanded(true);
                        cbCheckBranchParentPerm.setChecked(true);
                        permissionGroup.setSelected(true);
                    }
                });
    }

    private void setChildPermissionAdapter(
            BranchPermissionAdapter adapter,
            int position,
            PerPermissionGroupResponse permission) {
        // A new adapter is made on every bind. The recorded position lets a child find this group
        // with getItem(position) on the branch permission adapter.
        BranchChildPermissionAdapter childAdapter = new BranchChildPermissionAdapter();
        childAdapter.setBranchPermissionPosition(position); // branch parent position
        childAdapter.setBranchPermissionAdapter(adapter);
        childAdapter.addViewHolder(
                viewGroup ->
                        new BranchChildPermissionViewHolder(
                                LayoutInflater.from(viewGroup.getContext())
                                        .inflate(
                                                R.layout.item_permission_branch_chilld_checkout,
                                                viewGroup,
                                                false)));
        // Child rows appear in the same order as the group's permissions list.
        childAdapter.addAll(permission.getPermissions());
        rvChildPermissions.setAdapter(childAdapter);
    }
}
