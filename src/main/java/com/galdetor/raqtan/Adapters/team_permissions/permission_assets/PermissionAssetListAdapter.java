/*
 * Displays a paginated list of restaurants in rows that expand to show each restaurant's branches
 * in a horizontal strip drawn by PermissionSectionListDataAdapter. The host pushes pages in with
 * add or addAll and brackets each fetch with addLoadingFooter and removeLoadingFooter, which
 * append and drop a placeholder RestaurantData that getItemViewType turns into a spinner or retry
 * row. Expansion is tracked by row_index and previousPosition: a row click updates them and
 * reports to CallbackInterface, and onBindViewHolder reads row_index to decide which row is drawn
 * open. Add-branch taps go to CallbackAddBranch, and add-asset and view-all taps in the nested
 * strip go to the ButtonCallBackInterface given to the constructor.
 */
package com.galdetor.raqtan.Adapters.team_permissions.permission_assets;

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

public class PermissionAssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    //using views
    private Context context;

    //interface callbacks
    private PaginationAdapterCallback mCallback;
    /**
     * Told when a row is tapped; in this class isExpand is always passed as true.
     */
    private CallbackInterface callbackInterface;
    private CallbackAddBranch callbackAddBranch;
    /**
     * Not called here; it is handed to each nested branch adapter so that adapter's buttons report
     * to the same listener.
     */
    private PermissionSectionListDataAdapter.ButtonCallBackInterface buttonCallBackInterface;

    //using adapters
    PermissionSectionListDataAdapter itemListDataAdapter;

    //list/arrays
    private List<RestaurantData> restaurantData;

    //keys/strings
    private String errorMsg;

    //global variables
    private boolean isLoadingAdded = false;
    /**
     * Set by showRetry; makes the footer show the error text and retry button instead of the
     * spinner.
     */
    private boolean retryPageLoad = false;
    /**
     * Position of the row last selected by a click, or -1 for none; compared on the next click to
     * tell a new selection from a repeat tap.
     */
    int previousPosition = -1;
    /**
     * Position drawn expanded on bind, or -1 so every row binds collapsed.
     */
    int row_index = -1;
    /**
     * Uptime in milliseconds of the last accepted row click, for the 500 ms double-tap guard.
     */
    private long mLastClickTime = 0;

    //static data
    private static final int ITEM = 0;
    /**
     * View type for the pagination footer; only the last entry can have it, and only while
     * isLoadingAdded is set.
     */
    private static final int LOADING = 1;


    public interface CallbackInterface {
        /**
         * position is the tapped row; previousPosition is the prior selection, or -1 when the tap
         * closed the same row, because the field is reset before this call.
         */
        void onHandleSelection(int position, int previousPosition, boolean isExpand);
    }

    public interface CallbackAddBranch {
        /**
         * Receives the row position and its RestaurantData when the add-branch text is tapped.
         */
        void onAddBranch(int position, RestaurantData currentData);
    }



    public PermissionAssetListAdapter(Context context, PaginationAdapterCallback mCallback,
                                      CallbackInterface callbackInterface,
                                      CallbackAddBranch callbackAddBranch,
                                      PermissionSectionListDataAdapter.ButtonCallBackInterface buttonCallBackInterface) {
        this.context = context;
        this.mCallback = mCallback;
        // Starts empty; rows arrive through add or addAll.
        restaurantData = new ArrayList<>();
        this.callbackInterface = callbackInterface;
        this.callbackAddBranch = callbackAddBranch;
        this.buttonCallBackInterface = buttonCallBackInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View v1 = inflater.inflate(R.layout.item_permission_asset_list, parent, false);
                viewHolder = new RestaurantVH(v1);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        // Stays null for any view type other than ITEM or LOADING, which getItemViewType never
        // returns.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // Read before the type switch, so the loading footer must also be a RestaurantData entry;
        // addLoadingFooter supplies an empty one.
        final RestaurantData currentData = restaurantData.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                final RestaurantVH restaurantVH = (RestaurantVH) holder;

                //restaurant user data
                restaurantVH.restaurant_name.setText(currentData.getTitle());
                // Counts above 1 take the plural string and 0 or 1 the singular, so 3 gives "3 "
                // plus the branches text and 0 gives "0 " plus the branch text.
                if(currentData.getTotal_branches() > 1)
                    restaurantVH.no_of_branches.setText(String.valueOf(currentData.getTotal_branches())+" "+context.getString(R.string.branches));
                else
                    restaurantVH.no_of_branches.setText(String.valueOf(currentData.getTotal_branches())+" "+context.getString(R.string.branch));

                //glide - image
                RequestOptions options = new RequestOptions();
                // The same placeholder is used while loading and when the load fails.
                options.placeholder(R.drawable.restaurant_placeholder);
                options.error(R.drawable.restaurant_placeholder);

                // Glide runs only for a non-null, non-empty URL; otherwise the image view keeps
                // what the layout gives it.
                if(currentData.getImage() != null && !currentData.getImage().equals("")){
                    Glide.with(context)
                            .setDefaultRequestOptions(options)
                            .load(currentData.getImage())
                            .into(restaurantVH.restaurant_image);
                }



                //disable view recycling for this holder
                restaurantVH.setIsRecyclable(false);

                //manage expandable layout
                restaurantVH.expandableLayout.setInRecyclerView(true);
                restaurantVH.expandableLayout.setInterpolator(Utils.createInterpolator(Utils.ACCELERATE_DECELERATE_INTERPOLATOR));

                // Only the row whose position equals row_index binds open with the highlight color
                // and minus icon; all others bind closed with white and a plus icon.
                if (row_index == position) {
                    restaurantVH.expandableLayout.setExpanded(true);
                    restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.asset_box_color));
                    restaurantVH.buttonShow.setBackgroundResource(R.drawable.minus_icon);
                } else {
                    restaurantVH.expandableLayout.setExpanded(false);
                    restaurantVH.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_color));
                    restaurantVH.buttonShow.setBackgroundResource(R.drawable.plus_icon);
                }

                //show data in recycler view
                if (currentData.getTotal_branches() > 0) {

                    // A new branch adapter is built on every bind and this field is overwritten,
                    // so it refers to the row bound most recently.
                    itemListDataAdapter =
                            new PermissionSectionListDataAdapter
                                    (context, currentData, currentData.getBranchesData(),buttonCallBackInterface, position);

                    restaurantVH.no_branch_box.setVisibility(View.GONE);
                    restaurantVH.recycler_view_list.setHasFixedSize(true);

                    // The inner horizontal list does not take part in nested scrolling with the
                    // outer list.
                    restaurantVH.recycler_view_list.setNestedScrollingEnabled(false);
                    restaurantVH.recycler_view_list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

                    restaurantVH.recycler_view_list.setAdapter(itemListDataAdapter);

                }else{
                    // With no branches the empty box replaces the list and the row is forced
                    // closed, even when row_index points at it.
                    restaurantVH.no_branch_box.setVisibility(View.VISIBLE);
                    restaurantVH.recycler_view_list.setVisibility(View.GONE);
                    restaurantVH.expandableLayout.setExpanded(false);
                }

                // Keeps the highlight and icon in step with animated opening and closing, which
                // can happen after bind.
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

                        // avoid double clicks
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) return;
                        // Taps within 500 ms of the last accepted one are dropped by the line
                        // above; this records the accepted one.
                        mLastClickTime = SystemClock.elapsedRealtime();

                        // Tapping a row other than the last selected one selects it, and a second
                        // tap on the same row clears both fields to -1. Example: tap 2 then 5
                        // gives callbacks (2, -1, true) and (5, 2, true) with row_index 5; tapping
                        // 5 again gives (5, -1, true) with row_index -1.
                        if(previousPosition != position){
                            row_index = position;
                            // Rows without branches still update the fields but send no callback.
                            if(currentData.getTotal_branches() > 0)
                                callbackInterface.onHandleSelection(position, previousPosition, true);
                            previousPosition = position;
                        }else{
                            row_index = -1;
                            previousPosition = -1;
                            if(currentData.getTotal_branches() > 0)
                                callbackInterface.onHandleSelection(position, previousPosition, true);
                        }
                    }
                });

                restaurantVH.tv_add_branch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured when this row was bound.
                        callbackAddBranch.onAddBranch(position, currentData);
                    }
                });

                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                // The error text falls back to the generic unknown-error string when no message
                // has been stored.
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
        // Returns 0 if the list is null; the count includes the footer entry while it is present.
        return restaurantData == null ? 0 : restaurantData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always ITEM, so a footer that is the only entry binds as a restaurant row;
        // otherwise the last entry is LOADING only while isLoadingAdded is true.
        return (position == 0) ? ITEM : (position == restaurantData.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void add(RestaurantData item) {
        restaurantData.add(item);
        // Each insert is announced at the new last index.
        notifyItemInserted(restaurantData.size() - 1);
    }

    public void addAll(List<RestaurantData> restaurants) {
        // Adds items one at a time, so a page of n restaurants sends n single-item insert notices.
        for (RestaurantData result : restaurants) add(result);
    }

    public void remove(RestaurantData item) {
        // indexOf matches with RestaurantData.equals; only the first match is removed, and an item
        // not in the list is ignored.
        int position = restaurantData.indexOf(item);
        if (position > -1) {
            restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset first, so the footer entry is removed like any other row.
        isLoadingAdded = false;
        // Removes index 0 repeatedly, sending one notice per row, until the list is empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        // The flag must be set before add, so the new last entry is typed as LOADING when bound.
        isLoadingAdded = true;
        add(new RestaurantData());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // Drops whatever is last, on the assumption that addLoadingFooter put it there; on an
        // empty list, index -1 makes getItem throw.
        int position = restaurantData.size() - 1;

        RestaurantData result = getItem(position);

        if (result != null) {
            restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Two-level lookup: the restaurant by restaurantItemPosition, then the branch by position; the
     * nested adapter reports exactly this pair.
     */
    public RestaurantDataBranches getBranchItem(int restaurantItemPosition,int position) {
        return restaurantData.get(restaurantItemPosition).getBranchesData().get(position);
    }

    public RestaurantData getItem(int position) {
        return restaurantData.get(position);
    }

    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        // Redraws the last entry, where the footer sits, so it switches between the spinner and
        // the error view.
        notifyItemChanged(restaurantData.size() - 1);

        // A null message leaves the stored one in place for the next error display.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void updateIndex() {
        // Only previousPosition is reset and row_index is kept, so the next tap on any row, even
        // the open one, counts as a new selection.
        previousPosition = -1;
    }

    /**
     * Looks up the row's views once; onBindViewHolder sets their content and listeners.
     */
    protected class RestaurantVH extends RecyclerView.ViewHolder{
        private TextView no_of_branches;
        private TextView restaurant_name;
        private TextView tv_add_branch;
        private ImageView restaurant_image;
        public RecyclerView recycler_view_list;
        public RelativeLayout buttonLayout;
        public ExpandableLinearLayout expandableLayout;
        RelativeLayout relativeLayout;
        RelativeLayout no_branch_box;
        View buttonShow;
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

    public void addBranchDataList(int position) {

    }

    /*
    Helpers - Pagination
_________________________________________________________________________________________________
*/
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;
        private AVLoadingIndicatorView mProgressBar;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            // Both the button and the whole error area trigger a retry.
            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Hides the error and shows the spinner again before asking the host to reload
                    // the page; the null leaves the stored message unchanged.
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }
}
