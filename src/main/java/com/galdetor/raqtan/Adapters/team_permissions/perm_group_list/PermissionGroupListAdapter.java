/*
 * Shows permission groups as expandable rows, each holding a nested vertical list of its
 * permission items built by PermissionItemListAdapter. Tapping a group row reports it to
 * CallbackInterface and toggles its ExpandableLinearLayout. A tap on an item inside goes to the
 * ButtonCallBackInterface given to the constructor, which is handed to every nested adapter. Rows
 * are added one at a time with single-row insert notifications. The paging footer is an empty
 * TeamPermissionsGroupResponse appended as the last row and later removed from that position.
 */
package com.galdetor.raqtan.Adapters.team_permissions.perm_group_list;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.permissions_response.TeamPermissionsGroupResponse;
import com.galdetor.raqtan.models.team_permissions.permissions_response.TeamPermissionsItemResponse;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayoutListenerAdapter;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLinearLayout;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.Utils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionGroupListAdapter extends RecyclerView.Adapter<PermissionGroupListAdapter.ViewHolder> {
    /**
     * Refers only to the nested adapter created in the most recent bind, because each group row
     * with permissions gets its own new instance.
     */
    PermissionItemListAdapter itemListDataAdapter;
    private Context context;
    private List<TeamPermissionsGroupResponse> groupList;
    private PaginationAdapterCallback mCallback;
    private String errorMsg;
    /**
     * Set to true by addLoadingFooter, and back to false by removeLoadingFooter and clear.
     */
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private CallbackInterface callbackInterface;
    /**
     * Holds the elapsed-realtime milliseconds of the last accepted tap. It is shared by all rows,
     * so the debounce also drops a tap on a different row.
     */
    private long mLastClickTime = 0;
    private PermissionItemListAdapter.ButtonCallBackInterface buttonCallBackInterface;

    public PermissionGroupListAdapter(Context context, PaginationAdapterCallback mCallback, CallbackInterface callbackInterface, PermissionItemListAdapter.ButtonCallBackInterface buttonCallBackInterface) {
        this.context = context;
        this.mCallback = mCallback;
        groupList = new ArrayList<>();
        this.callbackInterface = callbackInterface;

        this.buttonCallBackInterface = buttonCallBackInterface;

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_permissions_group_list, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TeamPermissionsGroupResponse response = groupList.get(position);
        holder.restaurant_name.setText(response.getName());

        //Small changes for recyclerview items
        holder.setIsRecyclable(false);
        holder.expandableLayout.setInRecyclerView(true);
        holder.expandableLayout.setInterpolator(Utils.createInterpolator(Utils.ACCELERATE_DECELERATE_INTERPOLATOR));


        // getPermissions must return a non-null list here and in the click handler below. The same
        // size check becomes the canShow flag passed to the callback.
        if (response.getPermissions().size() > 0) {
            // The group's row position is passed to the nested adapter along with the group and
            // its item list.
            itemListDataAdapter = new PermissionItemListAdapter(context, response, response.getPermissions(), buttonCallBackInterface, position);
            holder.recycler_view_list.setHasFixedSize(true);
            // Nested scrolling is disabled so the outer list does all the scrolling and the inner
            // list only lays out its rows.
            holder.recycler_view_list.setNestedScrollingEnabled(false);
            holder.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            holder.recycler_view_list.setAdapter(itemListDataAdapter);
        } else {
            // A group without permissions shows only its header row.
            holder.recycler_view_list.setVisibility(View.GONE);
        }

        //Listeners for expandable layout
        holder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                // The arrow is hidden as the layout starts to open and shown again, with the
                // more_arrow background, as it starts to close.
                holder.buttonShow.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPreClose() {
                holder.buttonShow.setVisibility(View.VISIBLE);
                holder.buttonShow.setBackgroundResource(R.drawable.more_arrow);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            // Preventing multiple clicks, using threshold of 0.5 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                return;
            }
            // The time is updated only for accepted taps. For example, taps at 0, 300 and 600 ms:
            // the tap at 0 is accepted, the tap at 300 is dropped because 300 is less than 500,
            // and the tap at 600 is accepted because 600 − 0 is at least 500.
            mLastClickTime = SystemClock.elapsedRealtime();

            // The callback runs before the toggle. type is always 0 from here, and canShow is true
            // only when the group has items.
            callbackInterface.onHandleSelection(response, position, 0, response.getPermissions().size() > 0);
            holder.expandableLayout.toggle();
        });
    }


    public void add(TeamPermissionsGroupResponse r) {
        groupList.add(r);
        // The new row is always the last one, so only that index is announced.
        notifyItemInserted(groupList.size() - 1);
    }

    /**
     * Each group is added through add, so each one gets its own insert notification. For example,
     * three groups added to a two-row list are announced at indexes 2, 3 and 4.
     */
    public void addAll(List<TeamPermissionsGroupResponse> groups) {
        for (TeamPermissionsGroupResponse result : groups) {
            add(result);
        }
    }

    public void remove(TeamPermissionsGroupResponse r) {
        // indexOf matches with equals, and only the first matching row is removed; a group that is
        // not in the list is ignored.
        int position = groupList.indexOf(r);
        if (position > -1) {
            groupList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes rows from the front one at a time, so each removal is announced at index 0 until the
     * list is empty.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer is an empty group object added as the last row.
        add(new TeamPermissionsGroupResponse());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Treats the last row as the footer. Call this only when the list is non-empty, because on
        // an empty list the index is -1 and getItem throws.
        int position = groupList.size() - 1;
        TeamPermissionsGroupResponse result = getItem(position);

        // The last row is removed whatever it holds, as long as it is not null.
        if (result != null) {
            groupList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The first index picks the group and the second picks the permission within that group.
     */
    public TeamPermissionsItemResponse getBranchItem(int restaurantItemPosition, int position) {
        return groupList.get(restaurantItemPosition).getPermissions().get(position);
    }

    public TeamPermissionsGroupResponse getItem(int position) {
        return groupList.get(position);
    }


    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        // The last row, where the footer sits, is rebound. A null errorMsg keeps the previous
        // message.
        notifyItemChanged(groupList.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void updateIndex() {
    }

    //ViewHolder class
    protected class ViewHolder extends RecyclerView.ViewHolder {

        private TextView restaurant_name;
        public RecyclerView recycler_view_list;
        View buttonShow;

        public ExpandableLinearLayout expandableLayout;
        public RelativeLayout buttonLayout;
        RelativeLayout relativeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            restaurant_name = itemView.findViewById(R.id.restaurant_name);
            buttonLayout = itemView.findViewById(R.id.button);
            buttonShow = itemView.findViewById(R.id.buttonShow);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            recycler_view_list = itemView.findViewById(R.id.recycler_view_list);
            relativeLayout = itemView.findViewById(R.id.relative_layout);
        }
    }


    public interface CallbackInterface {
        /**
         * position is the row position captured when the row was bound, and canShow says whether
         * the group has any permissions.
         */
        void onHandleSelection(TeamPermissionsGroupResponse result, int position, int type, boolean canShow);
    }

}
