package com.galdetor.raqtan.Adapters.Branch;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged branch list of one restaurant. A row tap asks the host to open the branch's assets and the
 * edit icon asks it to edit the branch, both through CallbackInterface. The paging footer is a
 * RestaurantDataBranches with a null id, as in BranchChooseAdapter.
 */
public class BranchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private final Activity context;
    /**
     * 0 when opened from the restaurant list, where branches can be edited. Any other value (1
     * from the asset and permission lists) hides the edit icon.
     */
    private final int flag;
    private final List<RestaurantDataBranches> branchLists;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    private String errorMsg;

    private ItemClickListener mClickListener;
    private final CallbackInterface callbackInterface;

    public BranchListAdapter(Activity context, int flag) {
        this.context = context;
        this.flag = flag;
        this.branchLists = new ArrayList<>();
        // The activity must implement CallbackInterface, or construction throws
        // ClassCastException.
        this.callbackInterface = (CallbackInterface) context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            View v = inflater.inflate(R.layout.item_progress_1, parent, false);
            return new LoadingVH(v);
        }
        View v = inflater.inflate(R.layout.item_branch_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            ViewHolder vh = (ViewHolder) holder;
            RestaurantDataBranches branch = branchLists.get(position);
            vh.branch_name.setText(branch.getTitle());
            vh.branch_city.setText(branch.getCity());
            vh.branch_address.setText(branch.getAddress());
            vh.branch_contact_person_name.setText(branch.getLocation_contact_name());
            // Empty email or phone shows the N/A string, as in BranchChooseAdapter.
            if (branch.getEmail() != null && !branch.getEmail().equals(""))
                vh.branch_email.setText(branch.getEmail());
            else
                vh.branch_email.setText(context.getString(R.string.n_a));
            if (branch.getLocation_contact() != null && !branch.getLocation_contact().equals(""))
                vh.branch_phone.setText(branch.getLocation_contact());
            else
                vh.branch_phone.setText(context.getString(R.string.n_a));

            int total = branch.getTotal_product();
            vh.no_of_assets.setText(total + " " + context.getString(total == 1 ? R.string.asset : R.string.assets));

            vh.edit.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        } else {
            LoadingVH loadingVH = (LoadingVH) holder;
            if (retryPageLoad) {
                loadingVH.mErrorLayout.setVisibility(View.VISIBLE);
                loadingVH.mProgressBar.setVisibility(View.GONE);
                loadingVH.mErrorTxt.setText(errorMsg != null ? errorMsg : context.getString(R.string.error_msg_unknown));
            } else {
                loadingVH.mErrorLayout.setVisibility(View.GONE);
                loadingVH.mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry without an id is the footer placeholder.
        return (isLoadingAdded && position == branchLists.size() - 1 && branchLists.get(position).getId() == null) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return branchLists.size();
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    public RestaurantDataBranches getItem(int position) {
        return branchLists.get(position);
    }

    /**
     * A branch coming back from the add screen goes to the top; with the footer present the
     * append used by paging keeps it last.
     */
    public void add(RestaurantDataBranches branch) {
        if (branch.getId() == null) {
            branchLists.add(branch);
            notifyItemInserted(branchLists.size() - 1);
        } else {
            branchLists.add(0, branch);
            notifyItemInserted(0);
        }
    }

    private void append(RestaurantDataBranches branch) {
        branchLists.add(branch);
        notifyItemInserted(branchLists.size() - 1);
    }

    /**
     * Replaces the whole list with one notification, used for the first page.
     */
    public void addAllList(List<RestaurantDataBranches> results) {
        branchLists.clear();
        branchLists.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Appends a later page row by row, keeping the server order.
     */
    public void addAllOneByOne(List<RestaurantDataBranches> results) {
        for (RestaurantDataBranches result : results) {
            append(result);
        }
    }

    /**
     * Replaces the branch at position in place, e.g. after an edit. Out-of-range positions are
     * ignored.
     */
    public void addSingleRestaurant(RestaurantDataBranches data, int position) {
        if (position > -1 && position < branchLists.size()) {
            branchLists.set(position, data);
            notifyItemChanged(position);
        }
    }

    public void remove(RestaurantDataBranches r) {
        int position = branchLists.indexOf(r);
        if (position > -1) {
            branchLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        isLoadingAdded = false;
        branchLists.clear();
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        append(new RestaurantDataBranches());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        int position = branchLists.size() - 1;
        // Only a placeholder (null id) is dropped, so a real last row is never lost.
        if (position > -1 && branchLists.get(position).getId() == null) {
            branchLists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(branchLists.size() - 1);
        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Implemented by the activity. edit is true for the edit icon and false for a row tap, which
     * opens the branch's assets.
     */
    public interface CallbackInterface {
        void onHandleSelection(int position, boolean edit);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView branch_name, branch_city, branch_address, branch_contact_person_name,
                branch_email, branch_phone, no_of_assets;
        private final ImageView edit;

        public ViewHolder(View itemView) {
            super(itemView);
            branch_name = itemView.findViewById(R.id.branch_name);
            branch_city = itemView.findViewById(R.id.branch_city);
            branch_address = itemView.findViewById(R.id.branch_address);
            branch_contact_person_name = itemView.findViewById(R.id.branch_contact_person_name);
            branch_email = itemView.findViewById(R.id.branch_email);
            branch_phone = itemView.findViewById(R.id.branch_phone_number);
            no_of_assets = itemView.findViewById(R.id.no_of_assets);
            edit = itemView.findViewById(R.id.edit);

            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                if (mClickListener != null) mClickListener.onItemClick(v, position);
                callbackInterface.onHandleSelection(position, false);
            });
            edit.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                    callbackInterface.onHandleSelection(position, true);
            });
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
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
            int id = v.getId();
            if (id == R.id.loadmore_retry || id == R.id.loadmore_errorlayout) {
                showRetry(false, null);
            }
        }
    }
}
