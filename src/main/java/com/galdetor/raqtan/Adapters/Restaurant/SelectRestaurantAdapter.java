/*
 * Shows restaurant titles in a list and reports the tapped restaurant's data object, not its
 * position, to the listener. Each bind attaches a tap handler that looks up the row's current
 * position when tapped. Rows shifted by later inserts or removals therefore still report the right
 * item. The list changes only through add, addAll, remove and clear.
 */
package com.galdetor.raqtan.Adapters.Restaurant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;

import java.util.ArrayList;
import java.util.List;

public class SelectRestaurantAdapter extends RecyclerView.Adapter<SelectRestaurantAdapter.ViewHolder> {

    Context context;
    private List<RestaurantData> restaurantDataList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills this from the view with this id.
         */
        @BindView(R.id.txtRestaurant)
        public TextView txtRestaurantName;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    public SelectRestaurantAdapter(Context context) {
        this.context = context;
        restaurantDataList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.
                from(context).
                inflate(R.layout.item_select_restaurant, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtRestaurantName.setText(restaurantDataList.get(position).getTitle());

        // Bound holders get a fresh handler each time, replacing the one from the row they showed
        // before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                // Taps are ignored when there is no listener or when the holder no longer maps to
                // an item.
                if (mClickListener != null && current != RecyclerView.NO_POSITION){
                    // The list is read at tap time, using the row's current adapter position.
                    mClickListener.onItemClick(restaurantDataList.get(current));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return restaurantDataList.size();
    }

    public RestaurantData getItem(int id) {
        return restaurantDataList.get(id);
    }

    public void add(RestaurantData r) {
        restaurantDataList.add(r);
        // The notice uses the new last index; e.g. after adding to two items, index 2.
        notifyItemInserted(restaurantDataList.size() - 1);
    }

    public void addAll(List<RestaurantData> restaurants) {
        for (RestaurantData r : restaurants) {
            add(r);
        }
    }

    public void remove(RestaurantData r) {
        // Only the first equal item goes; an absent one changes nothing.
        int position = restaurantDataList.indexOf(r);
        if (position > -1) {
            restaurantDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Removes index 0 repeatedly until the list is empty, with one removal notice per item.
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
        void onItemClick(RestaurantData restaurantData);
    }


}
