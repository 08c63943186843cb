/*
 * Lays out one card per SDListModelData order, filling text fields straight from the model and
 * loading the asset image through Glide with the restaurant placeholder. The constructor copies
 * the first page into the adapter's own list, and addAll appends later pages with a range insert.
 * Each row's click listener looks up the order at its current adapter position and passes it to
 * the IOrderAdapter given at construction.
 */
package com.galdetor.raqtan.Adapters.SelfDefined;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.SDList.SDListModelData;
import com.galdetor.raqtan.utils.HelperUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivery orders: asset image and name, order number, shipment status, restaurant and branch,
 * order date and total. A tap reports the order to IOrderAdapter.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    private final List<SDListModelData> orders = new ArrayList<>();
    private final IOrderAdapter iOrderAdapter;

    public OrderAdapter(List<SDListModelData> orders, IOrderAdapter iOrderAdapter) {
        // A null first page leaves the list empty rather than failing; the adapter keeps its own
        // list, so later changes to the caller's list do not reach it.
        if (orders != null) this.orders.addAll(orders);
        this.iOrderAdapter = iOrderAdapter;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sd_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        SDListModelData order = orders.get(position);

        // The order-number label comes from resources so it follows the app locale, then a space
        // and the number.
        holder.txtOrderNumber.setText(context.getString(R.string.order_no) + " " + order.getOrder_number());
        holder.txtAssetName.setText(order.getAsset_name());
        holder.txtStatus.setText(order.getOrder_shipment_status());
        holder.txtRestaurantName.setText(order.getRestaurant_title());
        holder.txtRestaurantBranch.setText(order.getBranch());
        // created_at is read as "yyyy-MM-dd HH:mm:ss" and shown as month abbreviation, day and
        // year; null or empty sets empty text, which also wipes a date left by a recycled row.
        if (order.getCreated_at() != null && !order.getCreated_at().equals("")) {
            holder.txtDate.setText(HelperUtils.getFormattedDate(order.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "MMM d, yyyy"));
        } else {
            holder.txtDate.setText("");
        }
        // A null total shows nothing instead of a bare currency label; otherwise the total is
        // followed by a space and the currency string.
        holder.txtTotal.setText(order.getTotal() == null ? "" : order.getTotal() + " " + context.getString(R.string.currency));

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.restaurant_placeholder)
                .error(R.drawable.restaurant_placeholder);
        // Null or empty image URLs skip Glide and set the placeholder directly; a URL that fails
        // to load also ends on the placeholder through the error option.
        if (order.getAsset_image() != null && !order.getAsset_image().equals("")) {
            Glide.with(context).setDefaultRequestOptions(options).load(order.getAsset_image()).into(holder.imgAsset);
        } else {
            holder.imgAsset.setImageResource(R.drawable.restaurant_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<SDListModelData> getOrders() {
        return orders;
    }

    /**
     * Appends a later page.
     */
    public void addAll(List<SDListModelData> list) {
        if (list == null) return;
        int start = orders.size();
        orders.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public interface IOrderAdapter {
        void onItemClick(SDListModelData issueModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgAsset;
        private final TextView txtOrderNumber, txtAssetName, txtStatus, txtRestaurantName,
                txtRestaurantBranch, txtDate, txtTotal;

        ViewHolder(View itemView) {
            super(itemView);
            imgAsset = itemView.findViewById(R.id.imgAsset);
            txtOrderNumber = itemView.findViewById(R.id.txtOrderNumber);
            txtAssetName = itemView.findViewById(R.id.txtAssetName);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtRestaurantName = itemView.findViewById(R.id.txtRestaurantName);
            txtRestaurantBranch = itemView.findViewById(R.id.txtRestaurantBranch);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            // The position is read at tap time because the holder may have been rebound;
            // NO_POSITION during a pending layout change, or a missing listener, makes the tap do
            // nothing.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && iOrderAdapter != null)
                    iOrderAdapter.onItemClick(orders.get(position));
            });
        }
    }
}
