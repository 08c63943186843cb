/*
 * Shows one restaurant's branches as a horizontal strip inside a row of
 * PermissionAssetListAdapter, capped at seven cells, the seventh being a MORE cell. getItemCount
 * and getItemViewType together set that cap, and onBindViewHolder fills the branch cells from
 * itemsList. A tap on a branch's add button reports the branch index with the parent restaurant
 * and its row position. A tap on the MORE cell asks for the full branch list. Both go through
 * ButtonCallBackInterface.
 */
package com.galdetor.raqtan.Adapters.team_permissions.permission_assets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;

public class PermissionSectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int ITEM = 0;
    /**
     * Cell type for the trailing view-all cell at index 6.
     */
    private static final int MORE = 1;
    private ArrayList<RestaurantDataBranches> itemsList;
    private Context context;
    private ButtonCallBackInterface buttonCallBackInterface;
    private RestaurantData restaurantData;
    /**
     * Row position of the parent restaurant in the outer list, sent back with every add-asset tap.
     */
    int restaurantItemPosition;

    public PermissionSectionListDataAdapter(Context context, RestaurantData restaurantData, ArrayList<RestaurantDataBranches> itemsList, ButtonCallBackInterface buttonCallBackInterface, int restaurantItemPosition) {
        // The list is stored by reference, not copied.
        this.itemsList = itemsList;
        this.restaurantData = restaurantData;
        this.context = context;
        this.buttonCallBackInterface = buttonCallBackInterface;
        this.restaurantItemPosition = restaurantItemPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.item_permission_asset_list_child, parent, false);
                viewHolder = new SingleItemRowHolder(v1);
                break;
            case MORE:
                View v2 = inflater.inflate(R.layout.my_asset_view_all_item, parent, false);
                viewHolder = new MoreVH(v2);
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // With exactly seven branches the count is still 7 and index 6 is MORE, so the seventh
        // branch is reached only through viewAllBranches.
        switch (getItemViewType(position)) {
            case ITEM:

                // Only ITEM rows read the list. With 10 branches, indices 0–5 show branches,
                // and index 6 is the MORE cell.
                RestaurantDataBranches currentData = itemsList.get(position);
                final SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) holder;

                // The city goes through HelperUtils with a limit of 20, while the address is set
                // as given.
                singleItemRowHolder.branch_name.setText(HelperUtils.trimTextAndAddDotsInEnd(currentData.getCity(), 20));
                singleItemRowHolder.branch_address.setText(currentData.getAddress());
                // Branch cells are not recycled, the same as the outer rows.
                singleItemRowHolder.setIsRecyclable(false);





                singleItemRowHolder.add_new_asset_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the branch index within this strip; together with
                        // restaurantItemPosition it matches the arguments of getBranchItem in the
                        // outer adapter.
                        buttonCallBackInterface.addNewAsset(position, restaurantData,restaurantItemPosition);
                    }
                });

                break;
            case MORE:
                MoreVH moreVH = (MoreVH) holder;

                moreVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the parent restaurant is sent, not a position.
                        buttonCallBackInterface.viewAllBranches(restaurantData);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null branch list gives zero cells. More than six branches give six cells and the MORE cell.
        return itemsList != null ? Math.min(itemsList.size(), 7) : 0;
    }

    public RestaurantDataBranches getItem(int position) {
        // Indexes the raw list, so it can return branches beyond index 5 that have no cell.
        return itemsList.get(position);
    }
    @Override
    public int getItemViewType(int position) {
        // Only exactly index 6 is MORE. A list of 6 or fewer branches never shows it, and the item
        // count stops at it.
        return (position == 6) ? MORE : ITEM;
    }

    /**
     * Holds the views of one branch cell.
     */
    protected class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView branch_name;
        protected TextView branch_address;
        protected Button add_new_asset_btn;


        public SingleItemRowHolder(View view) {

            super(view);

            this.branch_address = view.findViewById(R.id.branchAddress);
            this.branch_name = view.findViewById(R.id.branchName);
            this.add_new_asset_btn = view.findViewById(R.id.add_new_asset_btn);
        }
    }

    /**
     * Has no fields; the whole cell is its click target.
     */
    protected class MoreVH extends RecyclerView.ViewHolder {
        public MoreVH(View view) {
            super(view);
        }
    }

    /**
     * Implemented by the host; of its three methods, this adapter calls addNewAsset and
     * viewAllBranches.
     */
    public interface ButtonCallBackInterface {
        void addNewAsset(int branchItemPosition,RestaurantData assetData,int restaurantItemPosition);
        void viewAllAsset(int branchItemPosition,RestaurantData assetData,int restaurantItemPosition);
        void viewAllBranches(RestaurantData restaurantData);
    }

}
