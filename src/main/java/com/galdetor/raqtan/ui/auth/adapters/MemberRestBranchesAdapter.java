/*
 * Lists restaurant branches with a title, the getCr_number value and a checkbox that is ticked
 * when the branch's view_notification flag is 1. Rows are loaded with addAll or emptied with
 * clear. Tapping a row changes nothing locally; it only tells the listener which checkbox state
 * the tap asks for. updateItem swaps in one changed branch and rebinds only that row, so the
 * checkbox then follows the new object's flag.
 */
package com.galdetor.raqtan.ui.auth.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantDataBranches;

import java.util.ArrayList;
import java.util.List;

public class MemberRestBranchesAdapter extends RecyclerView.Adapter<MemberRestBranchesAdapter.ViewHolder> {

    /**
     * Final, so addAll and clear change this one list in place.
     */
    private final List<RestaurantDataBranches> list;
    private final Context context;
    private MemberRestBranchItemClickListener itemClickListener;

    public MemberRestBranchesAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_member_rest_branches, parent, false);
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RestaurantDataBranches restaurantDataBranches = list.get(position);
        holder.tvBranchName.setText(restaurantDataBranches.getTitle());
        holder.tvBranchCr.setText(restaurantDataBranches.getCr_number());

        // Any value other than 1, such as 0, leaves the box unchecked. Both branches set the state
        // because a recycled holder keeps its previous check.
        if (restaurantDataBranches.getView_notification() == 1) {
            holder.cbCheck.setChecked(true);
        } else {
            holder.cbCheck.setChecked(false);
        }

        // A plain click listener, so every tap reaches itemClickListener, which must be set before
        // any tap because it is called without a null check. The boolean is the opposite of the
        // current flag: 1 gives false and 0 gives true.
        holder.itemView.setOnClickListener(view -> {
            if (restaurantDataBranches.getView_notification() == 1) {
                itemClickListener.onMemberRestBranchItemClickListener(restaurantDataBranches, position, false);
            } else {
                itemClickListener.onMemberRestBranchItemClickListener(restaurantDataBranches, position, true);
            }

        });

    }

    public void addAll(List<RestaurantDataBranches> dataList) {
        list.clear();
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * pos must lie from 0 to size minus 1, or list.set throws IndexOutOfBoundsException. Only that
     * row is rebound.
     */
    public void updateItem(RestaurantDataBranches restaurantDataBranches, int pos) {

        list.set(pos, restaurantDataBranches);
        notifyItemChanged(pos);

    }

    public void setItemClickListener(MemberRestBranchItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface MemberRestBranchItemClickListener {
        void onMemberRestBranchItemClickListener(RestaurantDataBranches restaurantDataBranches, int pos, boolean isChecked);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBranchName;
        private final TextView tvBranchCr;
        private final CheckBox cbCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBranchName = itemView.findViewById(R.id.tvBranchName);
            tvBranchCr = itemView.findViewById(R.id.tvBranchCr);
            cbCheck = itemView.findViewById(R.id.cbCheck);
        }
    }

}
