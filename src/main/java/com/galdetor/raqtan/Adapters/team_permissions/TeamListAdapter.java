/*
 * Shows team members as rows with their name, their designation, email and phone where present, an
 * active or deactivated badge, a profile picture and an edit icon. A tap on the row and a tap on
 * the edit icon go to the same listener, which tells them apart by the code it receives, SEE_ICON
 * or EDIT_ICON. The caller replaces the content with addAll and registers the listener with
 * setClickListener.
 */
package com.galdetor.raqtan.Adapters.team_permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.ArrayList;
import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.ViewHolder> {

    private List<UserListResponse> dataList = new ArrayList<>();

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * These values are passed as the third argument of onItemClickListener: 1 means the edit icon
     * was tapped and 2 means the rest of the row was tapped.
     */
    public static final int EDIT_ICON = 1;
    public static final int SEE_ICON = 2;

    public TeamListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_users_list, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserListResponse user = this.dataList.get(position);
        String name = user.getFirstName() + " " + user.getLastName();
        holder.tvUserName.setText(name);
        // A null or empty value hides the field so the row closes the gap. The other branch sets
        // VISIBLE again because a recycled row may still have GONE from an earlier user.
        if (user.getDesignation() == null || user.getDesignation().equals("")) {
            holder.tvDesignation.setVisibility(View.GONE);
        } else {
            holder.tvDesignation.setVisibility(View.VISIBLE);
            holder.tvDesignation.setText(user.getDesignation());
        }

        if (user.getEmail() == null || user.getEmail().equals("")) {
            holder.tvEmail.setVisibility(View.GONE);
        } else {
            holder.tvEmail.setVisibility(View.VISIBLE);
            holder.tvEmail.setText(user.getEmail());
        }

        if (user.getPhoneNumber() == null || user.getPhoneNumber().equals("")) {
            holder.tvPhone.setVisibility(View.GONE);
        } else {
            holder.tvPhone.setVisibility(View.VISIBLE);
            holder.tvPhone.setText(user.getPhoneNumber());
        }

        // The comparison ignores case, so "deactivated" also shows the deactivated layout; any
        // other status, including an empty string, shows the active layout.
        if (user.getStatus().equalsIgnoreCase("DEACTIVATED")) {
            holder.llDeactivated.setVisibility(View.VISIBLE);
            // Exactly one of the two status layouts is visible after binding.
            holder.llActive.setVisibility(View.GONE);
        } else {
            holder.llDeactivated.setVisibility(View.GONE);
            holder.llActive.setVisibility(View.VISIBLE);

        }

        // The same placeholder drawable is shown while the picture loads and when the load fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder);
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(user.getProfile_pic_url()).into(holder.imageUser);
        // A tap anywhere on the row outside the edit icon reports SEE_ICON.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClickListener(user, position, SEE_ICON);
            }

        });

        // The icon has its own click listener, so Android delivers a tap on the icon to the icon
        // and not to the row. The caller therefore gets EDIT_ICON, not SEE_ICON, for that tap.
        holder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(user, position, EDIT_ICON);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Replaces the current rows instead of appending to them, then redraws every row.
     */
    public void addAll(List<UserListResponse> managerList) {
        dataList.clear();
        dataList.addAll(managerList);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvUserName;
        TextView tvEmail;
        TextView tvDesignation;
        TextView tvPhone;
        ImageView imageUser;
        LinearLayout llActive, llDeactivated;


        ImageView imageEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            imageEdit = itemView.findViewById(R.id.imageEdit);
            imageUser = itemView.findViewById(R.id.imageUser);
            llActive = itemView.findViewById(R.id.llActive);
            llDeactivated = itemView.findViewById(R.id.llDeactivated);

        }
    }

    public interface ItemClickListener {
        /**
         * ICON_TYPE is either EDIT_ICON or SEE_ICON.
         */
        void onItemClickListener(UserListResponse users, int position, int ICON_TYPE);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
