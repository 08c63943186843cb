package com.galdetor.raqtan.Adapters.Branch;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.Adapters.PagingFooterAdapter;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.List;

/**
 * Paged branch list of one restaurant. A row tap asks the host to open the branch's assets and the
 * edit icon asks it to edit the branch, both through CallbackInterface. The paging footer is a
 * RestaurantDataBranches with a null id, as in BranchChooseAdapter.
 */
public class BranchListAdapter extends PagingFooterAdapter<RestaurantDataBranches> {

    /**
     * 0 when opened from the restaurant list, where branches can be edited. Any other value (1
     * from the asset and permission lists) hides the edit icon.
     */
    private final int flag;

    private ItemClickListener mClickListener;
    private final CallbackInterface callbackInterface;

    public BranchListAdapter(Activity context, int flag) {
        super(context, null);
        this.flag = flag;
        // The activity must implement CallbackInterface, or construction throws
        // ClassCastException.
        this.callbackInterface = (CallbackInterface) context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_branch_list, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        RestaurantDataBranches branch = itemList.get(position);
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
    }

    @Override
    protected RestaurantDataBranches newFooter() {
        return new RestaurantDataBranches();
    }

    @Override
    protected boolean isFooter(RestaurantDataBranches item) {
        // Any entry without an id is the footer placeholder.
        return item.getId() == null;
    }

    /*
    Helpers
     _________________________________________________________________________________________________
     */

    /**
     * A branch coming back from the add screen goes to the top; with the footer present the
     * append used by paging keeps it last.
     */
    @Override
    public void add(RestaurantDataBranches branch) {
        if (branch.getId() == null) {
            append(branch);
        } else {
            itemList.add(0, branch);
            notifyItemInserted(0);
        }
    }

    /**
     * Replaces the whole list with one notification, used for the first page.
     */
    public void addAllList(List<RestaurantDataBranches> results) {
        replaceAll(results);
    }

    /**
     * Appends a later page row by row, keeping the server order.
     */
    public void addAllOneByOne(List<RestaurantDataBranches> results) {
        appendAll(results);
    }

    /**
     * Replaces the branch at position in place, e.g. after an edit. Out-of-range positions are
     * ignored.
     */
    public void addSingleRestaurant(RestaurantDataBranches data, int position) {
        if (position > -1 && position < itemList.size()) {
            itemList.set(position, data);
            notifyItemChanged(position);
        }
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
}
