/*
 * Fills the horizontal branch list inside one restaurant row: position 0 is always an add tile,
 * and every other position shows the itemsList entry with the same index, so itemsList index 0 is
 * never shown as a branch. Pressing a branch's select button forwards the branch position, the
 * restaurant and the parent row position to ButtonCallBackInterface, then highlights that button
 * through row_index. When the Context is a MoveAssetActivity, choosing the branch whose id equals
 * MoveAssetActivity.branchId calls sameBranchSelection instead and leaves the highlight unchanged.
 * The add tile clears the highlight before asking the callback to add a branch.
 */
package com.galdetor.raqtan.Adapters.FetchAssetChooseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Asset.MoveAsset.MoveAssetActivity;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;

public class SectionDataBranchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final int ITEM = 0;
    private static final int MORE = 1;
    private ArrayList<RestaurantDataBranches> itemsList;
    private RestaurantData restaurantData;
    private Context context;
    /**
     * Position of the highlighted select button, or -1 when none; it lives only as long as this
     * adapter, which the parent rebuilds on each bind of its row.
     */
    private int row_index = -1;
    private boolean isPersonalUser = false;
    private ButtonCallBackInterface buttonCallBackInterface;
    /**
     * Index of the parent restaurant row, passed back with every branch selection.
     */
    int restaurantItemPosition;

    public SectionDataBranchAdapter(Context context, RestaurantData restaurantData, ArrayList<RestaurantDataBranches> itemsList, ButtonCallBackInterface buttonCallBackInterface, int restaurantItemPosition, boolean isPersonalUser) {
        this.itemsList = itemsList;
        this.restaurantData = restaurantData;
        this.context = context;
        this.restaurantItemPosition = restaurantItemPosition;
        this.buttonCallBackInterface = buttonCallBackInterface;
        this.isPersonalUser = isPersonalUser;
        row_index = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                View view = inflater.inflate(R.layout.fetched_asset_branch_child_item, viewGroup, false);
                viewHolder = new SingleItemRowHolder(view);
                break;
            case MORE:
                View addBranchView = inflater.inflate(R.layout.fetched_asset_add_new_branch_item, viewGroup, false);
                viewHolder = new MoreVH(addBranchView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            // Items
            case ITEM:
                // Read by the same index as the adapter position, which is why itemsList index 0
                // is skipped: its slot belongs to the add tile.
                final RestaurantDataBranches singleItem = itemsList.get(position);
                final SingleItemRowHolder holderSingleItem = (SingleItemRowHolder) holder;
                // City is limited to 15 characters and address to 45 through
                // HelperUtils.trimTextAndAddDotsInEnd.
                holderSingleItem.branch_name.setText(HelperUtils.trimTextAndAddDotsInEnd(singleItem.getCity(), 15));
                holderSingleItem.branch_address.setText(HelperUtils.trimTextAndAddDotsInEnd(singleItem.getAddress(), 45));
                // The holder is kept out of the pool, so the click listener set below stays with
                // this holder.
                holderSingleItem.setIsRecyclable(false);

            // Check if user is personal or individual
                if (isPersonalUser) {
                    holderSingleItem.selectBranch.setText(context.getString(R.string.select_location));
                } else {
                    holderSingleItem.selectBranch.setText(context.getString(R.string.select_branch));
                }
                holderSingleItem.selectBranch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Check if the context is instance of Move Location and Branch of that asset is same as selected branch then pass SELECTED BRANCH SAME ID
                        if (context instanceof MoveAssetActivity) {
                            // Compares the stored id of the asset's current branch with this
                            // branch's id; a match only notifies the callback, with no rebind or
                            // highlight.
                            if (MoveAssetActivity.branchId.equals(singleItem.getId())) {
                                buttonCallBackInterface.sameBranchSelection();
                            } else {
                                // The rebind from notifyDataSetChanged runs on a later layout
                                // pass, so the row_index assigned just after it is the value that
                                // pass reads.
                                buttonCallBackInterface.selectedBranch(position, restaurantData, restaurantItemPosition);
                                notifyDataSetChanged();
                                row_index = position;
                            }
                        } else { // means context new asset so select branch normally
                            buttonCallBackInterface.selectedBranch(position, restaurantData, restaurantItemPosition);
                            notifyDataSetChanged();
                            row_index = position;
                        }
                    }
                });

            // Change the color of the button on selection
                if (row_index == position) {
                    holderSingleItem.selectBranch.setBackgroundResource(R.drawable.sign_in_button_background);
                    holderSingleItem.selectBranch.setTextColor(context.getResources().getColor(R.color.white_color));
                } else {
                    holderSingleItem.selectBranch.setBackgroundResource(R.drawable.select_branch_background);
                    holderSingleItem.selectBranch.setTextColor(context.getResources().getColor(R.color.blue_gradient_color_1));
                }
                break;
            case MORE:
                final MoreVH moreVH = (MoreVH) holder;
                // Check if user is personal or individual then change the text
                if (isPersonalUser) {
                    moreVH.add_branch_txt.setText(context.getString(R.string.add_location));
                } else {
                    moreVH.add_branch_txt.setText(context.getString(R.string.add_new_branch));
                }

                // Click listener for Add New Branch
                moreVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the selection and rebinding happen before addNewBranch, so no
                        // branch stays highlighted while the new one is added.
                        row_index = -1;
                        notifyDataSetChanged();
                        // Call interface of callback button after setting row index to -1
                        buttonCallBackInterface.addNewBranch(restaurantData);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null branch list gives zero items, which hides even the add tile.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public RestaurantDataBranches getItem(int position) {
        return itemsList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With a one-entry list only the add tile is shown.
        return position == 0 ? MORE : ITEM;
    }

    /*
   View Holders --------------------------------------------------------------------------------
   _____________________________________________________________________________________________
    */

    protected class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView branch_name, branch_address;
        protected Button selectBranch;

        public SingleItemRowHolder(View view) {
            super(view);
            this.branch_address = view.findViewById(R.id.branchAddress);
            this.branch_name = view.findViewById(R.id.branchName);
            this.selectBranch = view.findViewById(R.id.select_branch);

        }

    }

    protected class MoreVH extends RecyclerView.ViewHolder {
        protected TextView add_branch_txt;

        public MoreVH(View itemView) {
            super(itemView);
            add_branch_txt = itemView.findViewById(R.id.add_branch_txt);
        }
    }

    /**
     * selectedBranch receives the adapter position, which is also the itemsList index, plus the
     * restaurant and its row position for use with getBranchItem.
     */
    public interface ButtonCallBackInterface {
        void selectedBranch(int position, RestaurantData restaurantData, int restaurantItemPosition);

        void addNewBranch(RestaurantData restaurantData);

        void sameBranchSelection();

    }
}
