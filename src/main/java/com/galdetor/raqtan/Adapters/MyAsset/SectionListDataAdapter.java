/*
 * Shows the branches of one restaurant as a horizontal list, built by MyAssetListAdapter each time
 * that restaurant's row is bound. Up to six branch cards appear, and with more than six a seventh
 * MORE tile follows them. Card buttons pass the branch index, the restaurant and the outer row
 * position to ButtonCallBackInterface, while the MORE tile passes only the restaurant.
 */
package com.galdetor.raqtan.Adapters.MyAsset;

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

public class SectionListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list reference directly; a null list yields no items.
     */
    private ArrayList<RestaurantDataBranches> itemsList;
    private Context context;
    /**
     * Position of the owning restaurant in the outer list, passed back on every card button so the
     * host can find that row.
     */
    int restaurantItemPosition;
    private RestaurantData restaurantData;
    private ButtonCallBackInterface buttonCallBackInterface;


    private static final int ITEM = 0;
    private static final int MORE = 1;

    public interface ButtonCallBackInterface {
        /**
         * itemPosition is the branch index within this restaurant's branch list.
         */
        void addNewAsset(int itemPosition, RestaurantData restaurantData, int restaurantItemPosition);
        void viewAllAsset(int itemPosition, RestaurantData restaurantData, int restaurantItemPosition);
        void viewAllBranches(RestaurantData restaurantData);
    }


    public SectionListDataAdapter(Context context, RestaurantData restaurantData, ArrayList<RestaurantDataBranches> branchesData, ButtonCallBackInterface buttonCallBackInterface, int restaurantItemPosition) {
        this.itemsList = branchesData;
        this.restaurantData = restaurantData;
        this.context = context;
        this.buttonCallBackInterface = buttonCallBackInterface;
        this.restaurantItemPosition = restaurantItemPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.my_asset_list_child_item, viewGroup, false);
                viewHolder = new SingleItemRowHolder(v1);
                break;
            case MORE:
                View v2 = inflater.inflate(R.layout.my_asset_view_all_item, viewGroup, false);
                viewHolder = new MoreVH(v2);
                break;
            default:
                // Unreachable in practice, since getItemViewType returns only ITEM or MORE.
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM:
                // ITEM is used only for positions 0–5, all below the item count, so this lookup
                // stays within the list.
                final RestaurantDataBranches restaurantDataBranches = itemsList.get(position);
                SingleItemRowHolder singleItemRowHolder = (SingleItemRowHolder) viewHolder;
                // The city is passed through HelperUtils.trimTextAndAddDotsInEnd with a limit of
                // 20 before display.
                singleItemRowHolder.branch_name.setText(HelperUtils.trimTextAndAddDotsInEnd(restaurantDataBranches.getCity(), 20));
                singleItemRowHolder.branch_address.setText(restaurantDataBranches.getAddress());
                // Keeps the holder, and the listeners that capture this position, tied to this
                // card.
                singleItemRowHolder.setIsRecyclable(false);

                singleItemRowHolder.add_new_asset_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buttonCallBackInterface.addNewAsset(position, restaurantData, restaurantItemPosition);
                    }
                });

                singleItemRowHolder.view_all_asset_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buttonCallBackInterface.viewAllAsset(position, restaurantData, restaurantItemPosition);
                    }
                });


                break;
            case MORE:
                MoreVH moreVH = (MoreVH) viewHolder;

                // The tile carries no branch index, only the restaurant whose full branch list is
                // requested.
                moreVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        buttonCallBackInterface.viewAllBranches(restaurantData);
                    }
                });
        }
    }

    @Override
    public int getItemCount() {
        // With more than six branches, the first six are shown and the MORE tile follows them.
        // With six or fewer branches it never appears.
        if (itemsList == null) {
            return 0;
        }
        // For example 9 branches give 7 positions, cards 0–5 and MORE at 6; 3 branches give 3
        // cards.
        return itemsList.size() > 6 ? 7 : itemsList.size();

    }

    protected class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView branch_name;
        protected TextView branch_address;
        protected Button add_new_asset_btn;
        protected Button view_all_asset_btn;

        public SingleItemRowHolder(View view) {
            super(view);
            branch_address = view.findViewById(R.id.branchAddress);
            branch_name = view.findViewById(R.id.branchName);
            view_all_asset_btn = view.findViewById(R.id.view_all_asset_btn);
            add_new_asset_btn = view.findViewById(R.id.add_new_asset_btn);
        }

    }

    protected class MoreVH extends RecyclerView.ViewHolder {
        public MoreVH(View itemView) {
            super(itemView);
        }
    }

    public RestaurantDataBranches getItem(int position) {
        // Indexes the branch list directly, so position 6 here means the seventh branch, not the
        // MORE tile.
        return itemsList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 6 is MORE. It is the last entry, so no branch item follows it.
        if (position == 6) {
            return MORE;
        } else {
            return ITEM;
        }
    }
}
