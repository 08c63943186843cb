/*
 * Shows restaurants as tappable tiles where the tapped tile is highlighted as chosen. row_index
 * holds the chosen position, -1 for none. A tap stores the holder's current position there and
 * rebinds every row, so each row compares its own position against it and picks the selected or
 * plain background; the view and position then go to the listener. Titles and images come from the
 * RestaurantData list, which the add, remove and clear methods change with item-level
 * notifications.
 */
package com.galdetor.raqtan.Adapters.Restaurant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;

import java.util.ArrayList;
import java.util.List;

public class RestaurantChooseAdapter extends RecyclerView.Adapter<RestaurantChooseAdapter.ViewHolder> {

    Context context;
    private List<RestaurantData> restaurantData;
    /**
     * -1 matches no position, so no tile is highlighted until the first tap; it is not reset when
     * items are added or removed.
     */
    private int row_index=-1;
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView restaurant_name;
        private ImageView restaurant_image;
        private RelativeLayout ly_main;

        public ViewHolder(View itemView) {
            super(itemView);
            restaurant_name = itemView.findViewById(R.id.restaurant_name);
            restaurant_image = itemView.findViewById(R.id.restaurant_image);
            ly_main = itemView.findViewById(R.id.main_ly);
        }
    }


    public RestaurantChooseAdapter(Context context) {
        this.context = context;
        restaurantData = new ArrayList<>();
        row_index = -1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v = LayoutInflater.
                from(context).
                inflate(R.layout.choose_restaurant_item, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.restaurant_name.setText(restaurantData.get(position).getTitle());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.restaurant_placeholder);
        requestOptions.error(R.drawable.restaurant_placeholder);
        // A non-empty image string is loaded with the placeholder shown while loading and on
        // error. An empty one clears any pending load on this recycled view, so an earlier row's
        // image cannot land in it, then shows the placeholder.
        if (!restaurantData.get(position).getImage().equals("")) {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(restaurantData.get(position).getImage())
                    .into(holder.restaurant_image);
        }else {
            Glide.with(context).clear(holder.restaurant_image);
            holder.restaurant_image.setImageResource(R.drawable.restaurant_placeholder);
        }
        holder.ly_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds every row so the old highlight is cleared and the new one drawn, then
                // reports the holder's current adapter position.
                int pos = holder.getAdapterPosition();
                // A holder that is no longer tied to an adapter item reports NO_POSITION, and the
                // tap is ignored.
                if (pos == RecyclerView.NO_POSITION) return;
                row_index=pos;
                notifyDataSetChanged();
                if (mClickListener != null) mClickListener.onItemClick(v, pos);
            }
        });
        // Both branches set a background, so a recycled holder never keeps the highlight of its
        // previous row.
        if(row_index==position){
            holder.restaurant_image.setBackgroundResource(R.drawable.restaurant_choose_item_selected_backround);
        }
        else{
            holder.restaurant_image.setBackgroundResource(R.drawable.restaurant_choose_item_background);
        }
    }

    //Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return  restaurantData.size();
    }
    public RestaurantData getItem(int id) {
        return restaurantData.get(id);
    }

    public void add(RestaurantData r) {
        restaurantData.add(r);
        // The new item is at size - 1; e.g. adding to three items notifies insertion at index 3.
        notifyItemInserted(restaurantData.size() - 1);
    }

    public void addSingleRestaurant(RestaurantData r, int position) {
        // This replaces rather than inserts, so position must already exist (0 to size - 1) or
        // ArrayList.set throws IndexOutOfBoundsException.
        restaurantData.set(position, r);
        notifyItemChanged(position);
    }

    public void addAll(List<RestaurantData> restaurants) {
        for (RestaurantData r : restaurants) {
            add(r);
        }
    }

    public void remove(RestaurantData r) {
        // indexOf compares with equals and finds only the first match; an item not in the list is
        // ignored.
        int position = restaurantData.indexOf(r);
        if (position > -1) {
            restaurantData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes from the front one at a time, each with its own removal notice; three items give
        // three removals at index 0.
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
