/*
 * Shows the permission items of one group as rows with their titles. It is used as the nested list
 * inside each group row of PermissionGroupListAdapter. The adapter reads the list it was given
 * directly and does not copy it. A tap on a row's container passes the whole group and the tapped
 * index to ButtonCallBackInterface, so the receiver looks up the item inside the group.
 */
package com.galdetor.raqtan.Adapters.team_permissions.perm_group_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.permissions_response.TeamPermissionsGroupResponse;
import com.galdetor.raqtan.models.team_permissions.permissions_response.TeamPermissionsItemResponse;

import java.util.List;

public class PermissionItemListAdapter extends RecyclerView.Adapter<PermissionItemListAdapter.ViewHolder> {
    /**
     * Holds the outer group's row position, passed in as restaurantItemPosition.
     */
    int permissionChildItem;
    private ButtonCallBackInterface buttonCallBackInterface;
    private List<TeamPermissionsItemResponse> itemsList;
    private Context context;
    private TeamPermissionsGroupResponse groupData;

    public PermissionItemListAdapter(Context context, TeamPermissionsGroupResponse groupData, List<TeamPermissionsItemResponse> itemsList, ButtonCallBackInterface buttonCallBackInterface, int restaurantItemPosition) {
        // Keeps a reference to the caller's list, so getItemCount and getItem always reflect that
        // list's current contents.
        this.itemsList = itemsList;
        this.groupData = groupData;
        this.context = context;
        this.buttonCallBackInterface = buttonCallBackInterface;
        this.permissionChildItem = restaurantItemPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_permission_item_child, parent, false);
        return new ViewHolder(viewItem);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final TeamPermissionsItemResponse response = itemsList.get(position);
        viewHolder.branch_name.setText(response.getTitle());
        viewHolder.childContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // buttonCallBackInterface must be non-null because it is called without a check.
                // The group and the index are passed, not the item, so the receiver reads the item
                // at that position from the group's permissions.
                buttonCallBackInterface.viewChildPermission(groupData, position);
            }
        });
    }


    public int getItemCount() {
        // A null list counts as zero rows.
        return itemsList != null ? itemsList.size() : 0;
    }


    public TeamPermissionsItemResponse getItem(int position) {
        return itemsList.get(position);
    }

    public interface ButtonCallBackInterface {
        /**
         * result is the group that owns the tapped item, and position is the item's index in that
         * group's permissions.
         */
        void viewChildPermission(TeamPermissionsGroupResponse result, int position);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView branch_name;
        protected RelativeLayout childContainer;

        public ViewHolder(View view) {
            super(view);

            branch_name = view.findViewById(R.id.branchName);
            childContainer = view.findViewById(R.id.childContainer);
        }
    }

}
