/*
 * Shows restaurants as rows with title, branch count and image, and reports each tapped row to a
 * listener. Each holder registers itself as its row's click handler once, when created. At tap
 * time it passes the view and its current adapter position to the listener set through
 * setClickListener. The list changes only through the add, remove and clear methods, each sending
 * item-level notifications.
 */
package com.galdetor.raqtan.Adapters.Restaurant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListAdapter extends RecyclerView.Adapter<RestaurantListAdapter.ViewHolder> {

    Context context;
    private List<RestaurantData> restaurantData;

    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView restaurant_name,no_of_branches;
        private ImageView restaurant_image;

        public ViewHolder(View itemView) {
            super(itemView);
            restaurant_name=itemView.findViewById(R.id.restaurant_name);
            no_of_branches=itemView.findViewById(R.id.no_of_branches);
            restaurant_image = itemView.findViewById(R.id.restaurant_image);
            // This is set once per holder instead of on each bind, since the position is read at
            // tap time rather than captured.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // The listener field is read at tap time, so it may be set after the rows exist.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    public RestaurantListAdapter(Context context) {
        this.context = context;
        restaurantData = new ArrayList<>();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.
                from(context).
                inflate(R.layout.restaurant_item, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.restaurant_name.setText(restaurantData.get(position).getTitle());
        // Only counts above 1 take the plural string; 0 and 1 both take the singular. E.g. 3 gives
        // "3 " plus the branches string, and 1 gives "1 " plus the branch string.
        if (restaurantData.get(position).getTotal_branches()>1) {
            holder.no_of_branches.setText(String.valueOf(restaurantData.get(position).getTotal_branches()) + " " +
                    context.getString(R.string.branches));
        }
        else {
            holder.no_of_branches.setText(String.valueOf(restaurantData.get(position).getTotal_branches()) + " " +
                    context.getString(R.string.branch));
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        // An empty image string starts no load and shows the placeholder. Otherwise the placeholder
        // shows while loading and on error.
        if (!restaurantData.get(position).getImage().equals("")) {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(restaurantData.get(position).getImage())
                    .into(holder.restaurant_image);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // image cannot replace the placeholder.
            Glide.with(context).clear(holder.restaurant_image);
            holder.restaurant_image.setImageResource(R.drawable.restaurant_placeholder);
        }
    }

    //Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return restaurantData.size();
    }
    public RestaurantData getItem(int id) {
        return restaurantData.get(id);
    }

    public void add(RestaurantData r) {
        restaurantData.add(r);
        // Appends at the end; the notice uses the new last index, size - 1.
        notifyItemInserted(restaurantData.size() - 1);
    }
    public void addSingleRestaurant(RestaurantData r) {
        // Puts the item first and shifts the others down, so every existing position grows by one.
        restaurantData.add(0,r);
        notifyItemInserted(0);
    }
    public void addAll(List<RestaurantData> restaurants) {
        for (RestaurantData r : restaurants) {
            add(r);
        }
    }

    public void remove(RestaurantData r) {
        // Only the first equal item is removed; an absent item changes nothing.
        int position = restaurantData.indexOf(r);
        if (position > -1) {
            restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Always removes index 0 until the list is empty, sending one removal notice per item.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    // allows clicks events to be caught
    private ItemClickListener mClickListener;
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for clicks on a restaurant
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


}
