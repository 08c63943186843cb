/*
 * Lists users as plain rows with name, email, designation and phone, and reports a tap on a row to
 * a listener. The caller loads rows through addAll, which replaces the previous list and redraws
 * every row, and sets the listener through setClickListener. Taps made while no listener is set
 * are ignored.
 */
package com.galdetor.raqtan.Adapters.team_permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.users.PermissionUserResponse;

import java.util.ArrayList;
import java.util.List;

public class PermissionUserAdapter extends RecyclerView.Adapter<PermissionUserAdapter.ViewHolder> {

    private List<PermissionUserResponse> dataList = new ArrayList<>();

    private Context context;
    private ItemClickListener itemClickListener;

    public PermissionUserAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_users, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PermissionUserResponse user = this.dataList.get(position);
        // The displayed name is the first and last name joined by a single space.
        String name = user.getFirstName() + " " + user.getLastName();
        holder.tvUserName.setText(name);
        holder.tvEmail.setText(user.getEmail());
        holder.tvDesignation.setText(user.getDesignation());
        holder.tvPhone.setText(user.getPhoneNumber());
        // The whole row is the click target. itemClickListener is read when the click happens, not
        // when the row is bound, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(user, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not shown until addAll is called again.
     */
    public void addAll(List<PermissionUserResponse> managerList) {
        dataList.clear();
        dataList.addAll(managerList);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvUserName;
        TextView tvEmail;
        TextView tvDesignation;
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvPhone = itemView.findViewById(R.id.tvPhone);
        }
    }

    /**
     * Receives the user bound to the tapped row and the position it was bound at.
     */
    public interface ItemClickListener {
        void onItemClickListener(PermissionUserResponse user, int position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
