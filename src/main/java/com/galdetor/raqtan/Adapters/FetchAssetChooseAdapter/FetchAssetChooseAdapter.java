/*
 * Shows a paged list of restaurants where each row can expand to reveal a horizontal list of its
 * branches, built by a new SectionDataBranchAdapter on every bind. Items enter through add/addAll,
 * and while isLoadingAdded is set the last entry is a blank RestaurantData that getItemViewType
 * turns into a progress or retry footer. A row click only updates row_index and previousPosition
 * and reports them to CallbackInterface, with no notify call, so the expanded state appears on the
 * next bind of that row. showRetry and the footer's retry click share retryPageLoad and errorMsg,
 * and the footer click hands the reload to PaginationAdapterCallback.
 */
package com.galdetor.raqtan.Adapters.FetchAssetChooseAdapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayout;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayoutListenerAdapter;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLinearLayout;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.Utils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class FetchAssetChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Overwritten on every bind of a row with branches, so it only refers to the nested adapter of
     * the most recently bound row.
     */
    SectionDataBranchAdapter itemListDataAdapter;
    int i = 0;
    private List<RestaurantData> restaurantData;
    private Context context;
    /**
     * True between addLoadingFooter and removeLoadingFooter or clear, while the last list entry is
     * the placeholder footer.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer binds its error layout instead of the progress indicator.
     */
    private boolean retryPageLoad = false;
    private PaginationAdapterCallback mCallback;
    /**
     * Last non-null message given to showRetry; it is kept across later calls that pass null.
     */
    private String errorMsg;
    private CallbackInterface callbackInterface;
    private SectionDataBranchAdapter.ButtonCallBackInterface buttonCallBackInterface;
    /**
     * Position of the currently selected row, or -1 when none is selected; compared on each click
     * to decide between selecting and deselecting.
     */
    int previousPosition = -1;
    /**
     * The row that binds expanded; -1 means every row binds collapsed.
     */
    int row_index = -1;
    /**
     * Shared by all rows, so the 500 ms debounce applies across rows, not per row.
     */
    private long mLastClickTime = 0;
    // Call back interface for Branch comes from Click Listener
    private CallbackAddBranch callbackAddBranch;
    private boolean isPersonalUser = false;

    // Fetch Asset Adapter Constructor
    public FetchAssetChooseAdapter(Context context, PaginationAdapterCallback mCallback, CallbackInterface callbackInterface,
                                   SectionDataBranchAdapter.ButtonCallBackInterface buttonCallBackInterface,
                                   CallbackAddBranch callbackAddBranch, boolean isPersonalUser) {
        // The list always starts empty and is filled only through add and addAll.
        this.context = context;
        this.mCallback = mCallback;
        this.restaurantData = new ArrayList<>();
        this.callbackInterface = callbackInterface;
        this.buttonCallBackInterface = buttonCallBackInterface;
        this.callbackAddBranch = callbackAddBranch;
        this.isPersonalUser = isPersonalUser;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v2 = inflater.inflate(R.layout.my_asset_list_item, parent, false);
                viewHolder = new RestaurantVH(v2);
                break;
            case LOADING:
                View v3 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new FetchAssetChooseAdapter.LoadingVH(v3);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the switch, so the footer position also fetches its blank placeholder item.
        final RestaurantData restaurantDataItem = restaurantData.get(position); // Restaurant Data
        switch (getItemViewType(position)) {
            // Items
            case ITEM:
                final RestaurantVH restaurantVH = (RestaurantVH) holder;
                restaurantVH.restaurant_name.setText(restaurantDataItem.getTitle());
                // Check if user is personal or individual
                    if (isPersonalUser) {
                        // Only counts above 1 take the plural string, so 0 and 1 both use the
                        // singular, e.g. 3 gives "3 " plus the locations string and 0 gives "0 "
                        // plus the location string.
                        if (restaurantDataItem.getTotal_branches() > 1) {
                            restaurantVH.no_of_branches.setText(String.valueOf(restaurantDataItem.getTotal_branches()) + " " + context.getString(R.string.locations));
                        } else {
                            restaurantVH.no_of_branches.setText(String.valueOf(restaurantDataItem.getTotal_branches()) + " " + context.getString(R.string.location));
                        }

                    } else {
                        if (restaurantDataItem.getTotal_branches() > 1) {
                            restaurantVH.no_of_branches.setText(String.valueOf(restaurantDataItem.getTotal_branches()) + " " + context.getString(R.string.branches));
                        } else {
                            restaurantVH.no_of_branches.setText(String.valueOf(restaurantDataItem.getTotal_branches()) + " " + context.getString(R.string.branch));
                        }
                    }
                // Get place holder if image is null or error
                RequestOptions options = new RequestOptions();
                // Same drawable for loading and failure, so a broken URL looks like a load still
                // in progress.
                options.placeholder(R.drawable.restaurant_placeholder);
                options.error(R.drawable.restaurant_placeholder);
                // Set image by Glide
                if (restaurantDataItem.getImage() != null && !restaurantDataItem.getImage().equals("")) {
                    Glide.with(context)
                            .setDefaultRequestOptions(options)
                            .load(restaurantDataItem.getImage())
                            .into(restaurantVH.restaurant_image);
                }
                // The holder is never put back in the pool, so the listeners and nested adapter
                // attached below stay with this holder.
                restaurantVH.setIsRecyclable(false);
                // Set Dropdown list
                restaurantVH.expandableLayout.setInRecyclerView(true);
                restaurantVH.expandableLayout.setInterpolator(Utils.createInterpolator(Utils.ACCELERATE_DECELERATE_INTERPOLATOR));

                // Check if row index is equal to position then set details
                if (row_index == position) {
                    // Show Dropdown list
                    restaurantVH.expandableLayout.setExpanded(true);
                    restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.asset_box_color));
                    restaurantVH.buttonShow.setBackgroundResource(R.drawable.minus_icon);
                } else {
                    restaurantVH.expandableLayout.setExpanded(false);
                    restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                    restaurantVH.buttonShow.setBackgroundResource(R.drawable.plus_icon);
                }

                // Check if total branches for Expandable List is greater than 0 then set details else set nothing
                if (restaurantDataItem.getTotal_branches() > 0) {
                    // Add details in branches data here
                    itemListDataAdapter = new SectionDataBranchAdapter(context, restaurantDataItem, restaurantDataItem.getBranchesData(), buttonCallBackInterface, position, isPersonalUser);
                    restaurantVH.no_branch_box.setVisibility(View.GONE);
                    restaurantVH.recycler_view_list.setVisibility(View.VISIBLE);
                    restaurantVH.recycler_view_list.setHasFixedSize(true);
                    restaurantVH.recycler_view_list.setNestedScrollingEnabled(false);
                    // Horizontal layout; nested scrolling is off so the vertical parent list keeps
                    // the scroll gestures.
                    restaurantVH.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    restaurantVH.recycler_view_list.setAdapter(itemListDataAdapter);
                } else {
                    restaurantVH.no_branch_box.setVisibility(View.VISIBLE);
                    restaurantVH.recycler_view_list.setVisibility(View.GONE);
                }

                // Call click event on DropDown List
                restaurantVH.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.asset_box_color));
                        restaurantVH.buttonShow.setBackgroundResource(R.drawable.minus_icon);
                    }

                    @Override
                    public void onPreClose() {
                        restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                        restaurantVH.buttonShow.setBackgroundResource(R.drawable.plus_icon);
                    }
                });

                // event on Item
                restaurantVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        //mis-clicking prevention, using threshold of 500 ms
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Example: first click on row 2 reports (2, -1); then row 5 reports (5,
                        // 2); row 5 again sets row_index and previousPosition to -1 and reports
                        // (5, -1), which the receiver reads as a deselection.
                        if (previousPosition != position) {
                            row_index = position;
                            callbackInterface.onHandleSelection(position, previousPosition);
                            previousPosition = position;
                        } else { // previousPosition == position
                            row_index = -1;
                            previousPosition = -1;
                            callbackInterface.onHandleSelection(position, previousPosition);
                        }
                    }
                });

                // Add Branch Click Listener here
                restaurantVH.tv_add_branch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position and item captured when this row was bound.
                        callbackAddBranch.onAddBranch(position, restaurantDataItem);
                    }
                });
                break;
            case LOADING:
                FetchAssetChooseAdapter.LoadingVH loadingVH = (FetchAssetChooseAdapter.LoadingVH) holder;
                // The error text falls back to the generic unknown-error string when no message
                // was ever stored.
                if (retryPageLoad) {
                    loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.mProgressBar.setVisibility(View.GONE);
                    loadingVH.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    context.getString(R.string.error_msg_unknown));
                } else {
                    loadingVH.mErrorLayout.setVisibility(View.GONE);
                    loadingVH.mProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    // Click Event on Button ("Dropdown arrow")
    private void onClickButton(final ExpandableLayout expandableLayout) {
        // Flips the section between expanded and collapsed, which fires onPreOpen or onPreClose on
        // the listener set in onBindViewHolder.
        expandableLayout.toggle();
    }

    @Override
    public int getItemCount() {
        return restaurantData == null ? 0 : restaurantData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM, so the footer is only recognized at index 1 or later; the
        // last index is the footer only while isLoadingAdded is true.
        return (position == 0 ? ITEM : (position == restaurantData.size() - 1 && isLoadingAdded) ? LOADING : ITEM);
    }

    /*
       Helpers -------------------------------------------------------------------------------------------------------
       _________________________________________________________________________________________________________________
    */


    public void add(RestaurantData r) {
        restaurantData.add(r);
        // One insertion notice per item at the new last index.
        notifyItemInserted(restaurantData.size() - 1);
    }

    /**
     * Each item is added and announced separately, so n items produce n insertion notices.
     */
    public void addAll(List<RestaurantData> restaurants) {
        for (RestaurantData result : restaurants) {
            add(result);
        }
    }

    public void remove(RestaurantData r) {
        // indexOf finds the first matching entry; an item not in the list gives -1 and nothing
        // changes.
        int position = restaurantData.indexOf(r);
        if (position > -1) {
            restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first, then index 0 is removed repeatedly, each with its own removal
        // notice, until the list is empty.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * The footer is a blank RestaurantData appended at the end; removeLoadingFooter must be called
     * before new page items are added, or the footer ends up in the middle.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RestaurantData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Assumes the last entry is the footer; on an empty list this is -1 and the list lookup
        // throws.
        int position = restaurantData.size() - 1;
        RestaurantData restaurantData = getItem(position);
        if (restaurantData != null) {
            this.restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Looks up the restaurant row first, then the branch inside it; either index being out of
     * range throws.
     */
    public RestaurantDataBranches getBranchItem(int restaurantItemPosition, int position) {
        return restaurantData.get(restaurantItemPosition).getBranchesData().get(position);
    }

    public RestaurantData getItem(int position) {
        return restaurantData.get(position);
    }

    /**
     * Displays Pagination retry footer view along with appropriate errorMsg
     *
     * @param show
     * @param errorMsg to display if page load fails
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        // Only the last position is rebound, which is the footer while one is present.
        retryPageLoad = show;
        notifyItemChanged(restaurantData.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Only previousPosition is reset; row_index stays, so the next click on any row, even the
     * expanded one, counts as a new selection.
     */
    public void updateIndex() {
        previousPosition = -1;
    }

    /**
     * previousPosition is -1 when nothing was selected before or when the click deselected the
     * row.
     */
    public interface CallbackInterface {
        void onHandleSelection(int position, int previousPosition);
    }

    /**
     * Fired from the add-branch text of a restaurant row with its bind-time position and item.
     */
    public interface CallbackAddBranch {
        void onAddBranch(int position, RestaurantData currentMyAssetData);
    }

    /*
   View Holders --------------------------------------------------------------------------------
   _____________________________________________________________________________________________
    */

    protected class RestaurantVH extends RecyclerView.ViewHolder {
        private TextView restaurant_name;
        private TextView tv_add_branch;
        private ImageView restaurant_image;
        private TextView no_of_branches;
        public RelativeLayout buttonLayout;
        View buttonShow;
        public ExpandableLinearLayout expandableLayout;
        public RecyclerView recycler_view_list;
        RelativeLayout relativeLayout;
        RelativeLayout no_branch_box;

        /**
         * Views are looked up once per holder; since these holders are not recycled, each bound
         * row runs this lookup.
         */
        public RestaurantVH(View itemView) {
            super(itemView);

            restaurant_name = itemView.findViewById(R.id.restaurant_name);
            tv_add_branch = itemView.findViewById(R.id.tv_add_branch);
            restaurant_image = itemView.findViewById(R.id.restaurant_image);
            no_of_branches = itemView.findViewById(R.id.no_of_branches);
            buttonLayout = itemView.findViewById(R.id.button);
            buttonShow = itemView.findViewById(R.id.buttonShow);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            recycler_view_list = itemView.findViewById(R.id.recycler_view_list);
            relativeLayout = itemView.findViewById(R.id.relative_layout);
            no_branch_box = itemView.findViewById(R.id.no_branch_box);
        }
    }

    /**
     * Both the retry button and the whole error layout act as the retry target.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AVLoadingIndicatorView mProgressBar;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);

            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Hiding the retry state first rebinds the footer as a progress indicator before the
            // reload is requested.
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    showRetry(false, null);
                    mCallback.retryPageLoad();
            }
        }
    }
}
