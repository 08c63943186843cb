/*
 * Backs a paginated vertical list of restaurants in which each row shows the name, a branch count,
 * an image and an expandable section holding a horizontal SectionListDataAdapter of that
 * restaurant's branches. A blank RestaurantData placed at the end by addLoadingFooter, flagged by
 * isLoadingAdded, is drawn as a footer with either a progress indicator or a retry message. Row
 * taps only update row_index and previousPosition and report through CallbackInterface; expansion
 * is applied from row_index when a row is bound, so a change shows only after that row is bound
 * again. showRetry and removeLoadingFooter act on the last entry, so they assume addLoadingFooter
 * ran first.
 */
package com.galdetor.raqtan.Adapters.MyAsset;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLayoutListenerAdapter;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.ExpandableLinearLayout;
import com.galdetor.raqtan.utils.ExpandableLayoutUtils.Utils;
import com.galdetor.raqtan.utils.PaginationAdapterCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class MyAssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private PaginationAdapterCallback mCallback;

    /**
     * Last non-null message given to showRetry; the footer falls back to a string resource when it
     * is still null.
     */
    private String errorMsg;

    private List<RestaurantData> restaurantData;
    /**
     * Replaced on every bind of a row with branches, so it refers only to the nested adapter built
     * most recently.
     */
    SectionListDataAdapter itemListDataAdapter;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private CallbackInterface callbackInterface;
    private CallbackAddBranch callbackAddBranch;
    private SectionListDataAdapter.ButtonCallBackInterface buttonCallBackInterface;

    /**
     * True while the last entry is the placeholder footer; getItemViewType reads it to pick the
     * LOADING type.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true the footer shows the error layout instead of the progress indicator.
     */
    private boolean retryPageLoad = false;
    /**
     * Position of the currently selected row, or -1 when none; compared on tap to tell a new
     * selection from a repeated one.
     */
    int previousPosition = -1;
    /**
     * Position drawn expanded on bind, or -1 for all collapsed.
     */
    int row_index = -1;
    /**
     * One timestamp for the whole adapter, so the half-second tap guard spans all rows, not each
     * row separately.
     */
    private long mLastClickTime = 0;


    public MyAssetListAdapter(Context context, PaginationAdapterCallback callback, CallbackInterface onClickListener, CallbackAddBranch onAddBranchListener, SectionListDataAdapter.ButtonCallBackInterface buttonCallBackInterface) {
        this.context = context;
        this.mCallback = callback;
        restaurantData = new ArrayList<>();
        this.callbackInterface = onClickListener;
        this.callbackAddBranch = onAddBranchListener;
        this.buttonCallBackInterface = buttonCallBackInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a type other than ITEM or LOADING, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.my_asset_list_item, parent, false);
                viewHolder = new RestaurantVH(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read before the switch, so the footer's blank placeholder is also fetched but is used
        // only by the ITEM branch.
        final RestaurantData restaurantData1 = restaurantData.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final RestaurantVH restaurantVH = (RestaurantVH) holder;
                restaurantVH.restaurant_name.setText(restaurantData1.getTitle());

                // Counts of 0 and 1 both use the singular string; for example 3 gives "3" plus the
                // plural string and 0 gives "0" plus the singular one.
                if (restaurantData1.getTotal_branches() > 1) {
                    restaurantVH.no_of_branches.setText(String.valueOf(restaurantData1.getTotal_branches()) + " " + context.getString(R.string.branches));
                } else {
                    restaurantVH.no_of_branches.setText(String.valueOf(restaurantData1.getTotal_branches()) + " " + context.getString(R.string.branch));
                }


                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.restaurant_placeholder);
                options.error(R.drawable.restaurant_placeholder);

                // No image request is made for a null or empty path.
                if (restaurantData1.getImage() != null && !restaurantData1.getImage().equals(""))
                    Glide.with(context)
                            .setDefaultRequestOptions(options)
                            .load(restaurantData1.getImage())
                            .into(restaurantVH.restaurant_image);


                // A non-recyclable holder is never handed to another position, so the nested list,
                // listeners and expansion state set below cannot leak into a different restaurant;
                // each row then gets its own holder.
                restaurantVH.setIsRecyclable(false);

                restaurantVH.expandableLayout.setInRecyclerView(true);
                restaurantVH.expandableLayout.setInterpolator(Utils.createInterpolator(Utils.ACCELERATE_DECELERATE_INTERPOLATOR));

                // Only the row whose position equals row_index opens, with the highlight colour
                // and minus icon; every other row is closed with the white background and plus
                // icon.
                if (row_index == position) {
                    restaurantVH.expandableLayout.setExpanded(true);
                    restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.asset_box_color));
                    restaurantVH.buttonShow.setBackgroundResource(R.drawable.minus_icon);
                } else {
                    restaurantVH.expandableLayout.setExpanded(false);
                    restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                    restaurantVH.buttonShow.setBackgroundResource(R.drawable.plus_icon);
                }

                // A new nested adapter is built on each bind and given this row's position, so
                // branch buttons can report which restaurant row they belong to. With zero
                // branches the nested list is hidden and the empty-branch box shown instead.
                if (restaurantData1.getTotal_branches() > 0) {
                    itemListDataAdapter =
                            new SectionListDataAdapter(context, restaurantData1, restaurantData1.getBranchesData(), buttonCallBackInterface, position);
                    restaurantVH.no_branch_box.setVisibility(View.GONE);

                    restaurantVH.recycler_view_list.setHasFixedSize(true);
                    restaurantVH.recycler_view_list.setNestedScrollingEnabled(false);
                    restaurantVH.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    restaurantVH.recycler_view_list.setAdapter(itemListDataAdapter);
                } else {
                    restaurantVH.no_branch_box.setVisibility(View.VISIBLE);
                    restaurantVH.recycler_view_list.setVisibility(View.GONE);
                }

                // Keeps the background and icon in step with the open and close animations,
                // matching the states set statically above.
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

                restaurantVH.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Preventing multiple clicks, using threshold of half a second
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // Tapping a different row selects it; for example with row 2 selected,
                        // tapping row 5 reports (5, 2) and stores 5. Tapping row 5 again clears
                        // the selection, and because previousPosition is reset first the callback
                        // receives (5, -1).
                        if (previousPosition != position) {
                            row_index = position;
                            callbackInterface.onHandleSelection(position, previousPosition);
                            previousPosition = position;
                        } else {
                            row_index = -1;
                            previousPosition = -1;
                            callbackInterface.onHandleSelection(position, previousPosition);

                        }
                    }
                });

                restaurantVH.tv_add_branch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position and item captured when this row was bound.
                        callbackAddBranch.onAddBranch(position, restaurantData1);
                    }
                });


                break;

            case LOADING:
                final LoadingVH loadingVH = (LoadingVH) holder;
                // The footer shows either the retry error with its message or the progress
                // indicator, as set by showRetry.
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

    @Override
    public int getItemCount() {
        return restaurantData == null ? 0 : restaurantData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM, even if it is the only entry and the footer flag is set.
        // Otherwise the last entry is LOADING while the flag is on; for example with 5 entries and
        // a footer, position 4 is LOADING and 0–3 are ITEM.
        return (position == 0) ? ITEM : (position == restaurantData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /*
   Helpers
   _________________________________________________________________________________________________
    */

    public void add(RestaurantData r) {
        // Each call sends its own insert notification, so addAll issues one per element.
        restaurantData.add(r);
        notifyItemInserted(restaurantData.size() - 1);
    }

    public void addAll(List<RestaurantData> restaurants) {
        for (RestaurantData restaurant : restaurants) {
            add(restaurant);
        }
    }

    public void remove(RestaurantData r) {
        // indexOf matches by equals, and only the first match is removed.
        int position = restaurantData.indexOf(r);
        if (position > -1) {
            restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is cleared first; entries are then removed from the front one by one, footer
        // included, each with its own removal notification.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // Only the last entry is treated as the footer, so this placeholder has to be removed
        // before another page is appended, or it would be bound as an ordinary row.
        isLoadingAdded = true;
        add(new RestaurantData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Removes the last entry whether or not it is the placeholder; on an empty list
        // getItem(-1) throws IndexOutOfBoundsException.
        int position = restaurantData.size() - 1;
        RestaurantData restaurantData = getItem(position);

        if (restaurantData != null) {
            this.restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public RestaurantDataBranches getBranchItem(int position, int reataurantDataBranchInex) {
        // Throws if either the row index or the branch index is out of range.
        return restaurantData.get(position).getBranchesData().get(reataurantDataBranchInex);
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
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        // Refreshes the last entry, which is the footer once addLoadingFooter has run; the stored
        // message is set after the notify but is still read when the rebind happens.
        notifyItemChanged(restaurantData.size() - 1);

        // A null message keeps the one stored before.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void updateIndex() {
        // Only previousPosition is reset and row_index is left as is, so the next tap on any row,
        // even the expanded one, is handled as a new selection.
        previousPosition = -1;
    }

    public void addBranchDataList(int position) {

    }

    /*
   View Holders
   _________________________________________________________________________________________________
 */

    /**
     * Main list's content ViewHolder
     */
    protected class RestaurantVH extends RecyclerView.ViewHolder {
        private TextView restaurant_name, no_of_branches, tv_add_branch;
        private ImageView restaurant_image;
        public RecyclerView recycler_view_list;
        View buttonShow;
        public RelativeLayout buttonLayout;
        public ExpandableLinearLayout expandableLayout;
        RelativeLayout no_branch_box;
        RelativeLayout relativeLayout;


        /**
         * Looks up each child view once when the holder is created.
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
     * ViewHolder to display pagination progress bar and error while fetching more content.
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

            // Both the retry button and the whole error layout trigger a retry.
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    // Hides the error first so the footer switches back to the progress indicator
                    // before the callback requests the page again.
                    showRetry(false, null);
                    mCallback.retryPageLoad();

                    break;
            }
        }


    }

    public interface CallbackInterface {
        /**
         * previousPosition is the earlier selection, or -1 when the tapped row is being
         * deselected.
         */
        void onHandleSelection(int position, int previousPosition);
    }

    public interface CallbackAddBranch {
        /**
         * Receives the row position and the restaurant captured at bind time.
         */
        void onAddBranch(int position, RestaurantData restaurantData);
    }
}
