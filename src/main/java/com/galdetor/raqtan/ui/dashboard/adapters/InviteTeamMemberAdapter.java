/*
 * Shows team members as a row of profile pictures only. Each bind either loads the member's
 * picture URL through Glide or clears the view and shows the profile placeholder. addAll replaces
 * the data and redraws every row.
 */
package com.galdetor.raqtan.ui.dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.team_permissions.users.UserListResponse;
import com.galdetor.raqtan.utils.HelperUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class InviteTeamMemberAdapter extends RecyclerView.Adapter<InviteTeamMemberAdapter.ViewHolder> {
    Context context;
    private List<UserListResponse> list;
    private ImageItemClickListener itemClickListener;

    public InviteTeamMemberAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_team_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        UserListResponse user = list.get(position);
        // Only a non-null, non-empty URL starts a load; anything else falls through to the
        // placeholder.
        if (user.getProfile_pic_url() != null && !user.getProfile_pic_url().equals("")) {

            RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.profile_placeholder, R.drawable.profile_placeholder);
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(user.getProfile_pic_url())
                    .into(holder.ivUser);
        } else {
            // The view may be recycled, so any pending Glide request is cleared first; otherwise
            // an earlier member's image could finish loading over the placeholder.
            Glide.with(context).clear(holder.ivUser);
            holder.ivUser.setImageResource(R.drawable.profile_placeholder);
        }

    }

    /**
     * Copies the given users into the adapter's own list and redraws every row.
     */
    public void addAll(List<UserListResponse> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setImageItemClickListener(ImageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ImageItemClickListener {
        void onImageItemClickListener(UserListResponse response, int position, boolean longClick);
    }

    //region VIEWHOLDER CLASS
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUser;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            ivUser = itemView.findViewById(R.id.ivUser);
        }
    }
    //endregion
}
