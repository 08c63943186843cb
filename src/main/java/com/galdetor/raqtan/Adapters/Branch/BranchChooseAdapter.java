/*
 * Shows a list of restaurant branches from which one row can be picked, with a checkbox marking
 * the single picked row and an edit icon on each row. The picked row is kept as an index in
 * row_index: tapping a row stores its position, rebinds the whole list to move the check mark,
 * then reports the tap to the ItemClickListener. The edit icon reports through CallbackInterface,
 * which the context given to the constructor must implement. A row whose id is null is drawn as a
 * loading footer showing a spinner or error text, and showRetry toggles between the two.
 */
package com.galdetor.raqtan.Adapters.Branch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BranchChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    private List<RestaurantDataBranches> branchLists;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    /**
     * Last non-null message given to showRetry; a null there keeps the old one, and with none set
     * the footer shows the generic unknown-error string.
     */
    private String errorMsg;

    /**
     * Position of the checked row, or -1 when none is checked. It is reset whenever the list is
     * cleared or replaced, because old positions no longer name the same branches.
     */
    private int row_index = -1;
    private CallbackInterface callbackInterface;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private ItemClickListener mClickListener;

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public BranchChooseAdapter(Context context) {
        this.context = context;
        this.branchLists = new ArrayList<>();
        // The context must implement CallbackInterface, otherwise this cast throws
        // ClassCastException.
        this.callbackInterface = (BranchChooseAdapter.CallbackInterface) context;
        row_index = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View viewItem = inflater.inflate(R.layout.choose_branch_item, parent, false);
                viewHolder = new ViewHolder(viewItem);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress_1, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case ITEM:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.branch_name.setText(branchLists.get(position).getTitle());
                viewHolder.branch_city.setText(branchLists.get(position).getCity());
                viewHolder.branch_address.setText(branchLists.get(position).getAddress());
                viewHolder.branch_contact_person_name.setText(branchLists.get(position).getLocation_contact_name());
                // A null or empty email shows the n_a string; the same rule applies to the phone
                // number below.
                if (branchLists.get(position).getEmail() != null && !branchLists.get(position).getEmail().equals(""))
                    viewHolder.branch_email.setText(branchLists.get(position).getEmail());
                else {
                    viewHolder.branch_email.setText(context.getString(R.string.n_a));
                }

                if (branchLists.get(position).getLocation_contact() != null && !branchLists.get(position).getLocation_contact().equals(""))
                    viewHolder.branch_phone.setText(branchLists.get(position).getLocation_contact());
                else {
                    viewHolder.branch_phone.setText(context.getString(R.string.n_a));
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the live position rather than the bound one, since rows above may
                        // have been added or removed after binding; NO_POSITION means the holder
                        // is leaving the list.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        row_index = adapterPosition;
                        // Rebinds every row so that the previously checked one turns unchecked.
                        // Example: with row 2 checked, tapping row 5 sets row_index to 5, then row
                        // 2 binds unchecked and row 5 binds checked.
                        notifyDataSetChanged();
                        if (mClickListener != null) mClickListener.onItemClick(v, adapterPosition);
                    }
                });
                viewHolder.edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the position this row had when it was bound.
                        callbackInterface.onHandleSelection(position);
                    }
                });
                // Every bound row sets its checkbox image explicitly, so a recycled holder never
                // keeps the previous row's check mark.
                if (row_index == position) {

                    viewHolder.check_box.setImageResource(R.drawable.check_box_selected);
                } else {
                    viewHolder.check_box.setImageResource(R.drawable.check_box_unselected);
                }
                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // The error layout replaces the spinner only after showRetry(true, ...) has set
                // the flag; otherwise the spinner is shown.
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
    public int getItemViewType(int position) {
        // Footer detection goes by content: any row whose getId() returns null is drawn as
        // LOADING, and the size check keeps an empty list from being indexed.
        return (branchLists.size() > 0 && branchLists.get(position).getId() == null) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return branchLists.size();
    }

   /*
    Helpers
     _________________________________________________________________________________________________
     */

    public RestaurantDataBranches getItem(int postion) {
        return branchLists.get(postion);
    }

    /**
     * Appends one row and notifies only its index.
     */
    public void add(RestaurantDataBranches result) {
        branchLists.add(result);
        notifyItemInserted(branchLists.size() - 1);
    }

    public void addAll(List<RestaurantDataBranches> results) {
        for (RestaurantDataBranches result : results) {
            add(result);
        }
    }

    /**
     * Replaces the branch at position instead of inserting one, and rebinds only that row; the
     * position must already exist.
     */
    public void addSingleBranch(RestaurantDataBranches data, int position) {
        branchLists.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * Finds the row by equals; a branch not in the list is ignored.
     */
    public void remove(RestaurantDataBranches r) {
        int position = branchLists.indexOf(r);
        if (position > -1) {
            branchLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the selection, then removes row 0 repeatedly, sending one removal notification per
     * row.
     */
    public void clear() {
        row_index = -1;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Rebinds the last row, which is the footer while one is present, so it switches to the error
     * layout or back to the spinner.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(branchLists.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    /**
     * Appends a freshly constructed branch as the footer; getItemViewType draws it as LOADING
     * provided its id is null.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new RestaurantDataBranches());
    }

    /**
     * Assumes the footer is the last row; on an empty list getItem(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = branchLists.size() - 1;
        RestaurantDataBranches result = getItem(position);

        if (result != null) {
            branchLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Uses the same removal loop as clear, but leaves row_index as it was.
     */
    public void clearOneByOne() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Appends each branch with its own insert notification, the same as addAll(List).
     */
    public void addAllOneByOne(List<RestaurantDataBranches> results) {
        for (RestaurantDataBranches result : results) {
            add(result);
        }
    }

    /**
     * Replaces the whole list in one step and rebinds everything with a single
     * notifyDataSetChanged, also resetting the selection.
     */
    public void addAll(List<RestaurantDataBranches> results, boolean clearExisting) {
        branchLists.clear();
        row_index = -1;
        this.branchLists.addAll(results);
        this.notifyDataSetChanged();
    }

    /**
     * Swaps in a new branch at an existing position and rebinds only that row; out-of-range
     * positions throw.
     */
    public void update(int position, RestaurantDataBranches item) {
        branchLists.set(position, item);
        notifyItemChanged(position);
    }

    //Loading Holder
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Spinner shown while the next page loads, hidden while the error layout is visible.
         */
        private final AVLoadingIndicatorView mProgressBar;
        private final TextView mErrorTxt;
        private final LinearLayout mErrorLayout;

        public LoadingVH(View itemView) {
            super(itemView);
            mProgressBar = itemView.findViewById(R.id.loadmore_progress);
            ImageButton mRetryBtn = itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:
                    // Only returns the footer to the spinner state; no reload is requested from
                    // here.
                    showRetry(false, null);
                    break;
            }
        }
    }


    /**
     * Holds the views of one branch row, looked up once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView branch_name, branch_city, branch_address, branch_contact_person_name,
                branch_email, branch_phone;
        private ImageView edit;
        ImageView check_box;

        public ViewHolder(View itemView) {
            super(itemView);
            branch_name = itemView.findViewById(R.id.branch_name);
            branch_city = itemView.findViewById(R.id.branch_city);
            branch_address = itemView.findViewById(R.id.branch_address);
            branch_contact_person_name = itemView.findViewById(R.id.branch_contact_person_name);
            branch_email = itemView.findViewById(R.id.branch_email);
            branch_phone = itemView.findViewById(R.id.branch_phone_number);
            check_box = itemView.findViewById(R.id.check_box);
            edit = itemView.findViewById(R.id.edit);
        }
    }

    /**
     * Implemented by the host context; receives the bound position of a row whose edit icon was
     * tapped.
     */
    public interface CallbackInterface {

        /**
         * Callback invoked when clicked
         *
         * @param position - the position
         */
        void onHandleSelection(int position);

    }
}
