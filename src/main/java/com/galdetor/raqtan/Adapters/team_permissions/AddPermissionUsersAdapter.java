/*
 * Shows a checkable list of users, each with name, email, designation, phone and a profile picture
 * loaded with Glide, and keeps the set of users whose boxes are ticked. The caller fills the list
 * with addAll, which replaces the whole content and redraws it. The caller registers a listener
 * with setClickListener to hear about each tick or untick, with the user and row position. Because
 * the ticked set lives in the adapter, a recycled row takes its box state from the set and not
 * from whatever the previous row left on the CheckBox.
 */
package com.galdetor.raqtan.Adapters.team_permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddPermissionUsersAdapter extends RecyclerView.Adapter<AddPermissionUsersAdapter.ViewHolder> {

    private List<UserListResponse> dataList = new ArrayList<>();
    /**
     * Membership depends on UserListResponse's equals and hashCode. addAll does not clear this
     * set, so a user ticked before a reload shows ticked again if an equal object comes back.
     */
    private Set<UserListResponse> checkedUsers = new HashSet<>();

    private Context context;
    private ItemClickListener itemClickListener;

    public AddPermissionUsersAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_add_users, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserListResponse user = this.dataList.get(position);
        // The displayed name is the first and last name joined by a single space.
        String name = user.getFirstName() + " " + user.getLastName();
        holder.tvUserName.setText(name);
        holder.tvEmail.setText(user.getEmail());
        holder.tvDesignation.setText(user.getDesignation());
        holder.tvPhone.setText(user.getPhoneNumber());
        // The same placeholder drawable is shown while the picture loads and when the load fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.profile_placeholder).error(R.drawable.profile_placeholder);
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(user.getProfile_pic_url()).into(holder.imageUser);
        // The listener is detached before setChecked. Otherwise restoring a recycled box's state
        // would fire the previous row's listener, which would add or remove the wrong user and
        // notify the caller of a change the user never made.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(checkedUsers.contains(user));
        holder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The set is updated before the caller is notified, so a listener that inspects the
            // adapter sees the new state; if no listener is set, only the set changes.
            if (buttonView.isChecked()) {
                checkedUsers.add(user);
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(user, position, true);
                }
            } else {
                checkedUsers.remove(user);
                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(user, position, false);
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
        CheckBox cbCheck;
        ImageView imageUser;

        public ViewHolder(View itemView) {
            super(itemView);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvEmail = itemView.findViewById(R.id.tvEmail);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            cbCheck = itemView.findViewById(R.id.cbCheck);
            imageUser = itemView.findViewById(R.id.imageUser);
        }
    }

    /**
     * isChecked is true after a tick and false after an untick; the user is the one bound to the
     * row.
     */
    public interface ItemClickListener {
        void onItemClickListener(UserListResponse users, int position, boolean isChecked);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
