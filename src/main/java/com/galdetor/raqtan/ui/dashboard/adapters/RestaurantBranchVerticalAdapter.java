/*
 * Shows restaurants as vertical cards and reports taps to one listener. Entries with a null id are
 * drawn as an "add" card with a blue background, a white title, a fixed add icon and no branch
 * count, and taps on them report add as true. All other entries show their branch count and a
 * Glide-loaded image and report add as false. addAll replaces the whole list, add appends one
 * entry, and getList returns a new list holding only the null-id entries.
 */
package com.galdetor.raqtan.ui.dashboard.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

public class RestaurantBranchVerticalAdapter extends RecyclerView.Adapter<RestaurantBranchVerticalAdapter.ViewHolder> {
    Context context;
    private List<RestaurantData> list;
    private RestItemClickListener itemClickListener;


    public RestaurantBranchVerticalAdapter(Context c) {
        this.context = c;
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rest_vertical, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantBranchVerticalAdapter.ViewHolder holder, int position) {
        RestaurantData data = list.get(position);
        holder.tvTitle.setText(data.getTitle());
        // A count of 0 shows the no_branch_added string; a count of 3 shows "3 " followed by the
        // branches string.
        String branchText = data.getTotal_branches() == 0 ? context.getString(R.string.no_branch_added) : data.getTotal_branches() + " " + context.getString(R.string.branches);
        holder.tvBranchCount.setText(branchText);
        if (data.getId() == null) {
            holder.cardMain.setCardBackgroundColor(context.getColor(R.color.blue_gradient_color_2));
            holder.tvTitle.setTextColor(context.getColor(R.color.white_color));
            holder.tvBranchCount.setVisibility(View.GONE);
            // Holders are recycled, so a Glide load started for an earlier restaurant could finish
            // later and replace the add icon; clearing the view cancels that load first.
            Glide.with(context).clear(holder.ivThumb);
            holder.ivThumb.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.add_rest_ico));
            // The position captured at bind time is the one passed to the listener, and the
            // listener is read at click time, so setting it after binding still takes effect.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onRestItemClickListener(data, position, true);
                }
            });
        } else {
            // Each branch sets colour, text colour and visibility again because a recycled holder
            // may still carry the add card's styling.
            holder.cardMain.setCardBackgroundColor(context.getColor(R.color.color_e5efeb));
            holder.tvTitle.setTextColor(context.getColor(R.color.black_color));
            holder.tvBranchCount.setVisibility(View.VISIBLE);
            // The same placeholder drawable is used both while loading and on a failed load.
            RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.restaurant_placeholder, R.drawable.restaurant_placeholder);
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(data.getImage())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.ivThumb);
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onRestItemClickListener(data, position, false);
                }
            });
        }
    }

    public void addAll(List<RestaurantData> list) {
        // Clearing first makes this a replace, not an append; notifyDataSetChanged then rebinds
        // every row.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void add(RestaurantData restaurantData) {
        this.list.add(restaurantData);
        // After the append, the new entry is at the last index; for example, a size of 4 gives
        // index 3.
        notifyItemInserted(this.list.size() - 1);
    }

    public List<RestaurantData> getList() {
        // A fresh list is built, so changing it does not change the adapter's entries; it is empty
        // when no entry has a null id.
        List<RestaurantData> list = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            if (this.list.get(i).getId() == null) {
                list.add(this.list.get(i));
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivThumb;
        private TextView tvTitle;
        private CardView cardMain;
        private TextView tvBranchCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            tvBranchCount = itemView.findViewById(R.id.tvBranchCount);
            cardMain = itemView.findViewById(R.id.linearLayout);
        }
    }

    public void setClickListener(RestItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private int getDP(int size) {
        // Converts dp to pixels and rounds by adding 0.5 before truncating; for example, 10 at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (size
                * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private float getPlaceHolder() {
        // Converts 55 dp to pixels as an unrounded float using the display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55,
                context.getResources().getDisplayMetrics());
    }

    public interface RestItemClickListener {
        /**
         * add is true only for taps on null-id entries.
         */
        void onRestItemClickListener(RestaurantData data, int pos, boolean add);
    }
}
