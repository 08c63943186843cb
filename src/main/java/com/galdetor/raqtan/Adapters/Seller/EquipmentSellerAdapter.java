/*
 * Shows a selectable list of SellerData rows, each with logo, title and a check icon that is
 * visible only on the row whose position is stored in row_index. addAll replaces the whole list
 * and resets the choice. A row tap moves row_index, rebinds the old and new rows so the check
 * moves, then passes the seller and its position to the ItemClickListener set through
 * setClickListener.
 */
package com.galdetor.raqtan.Adapters.Seller;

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
import com.galdetor.raqtan.models.Seller.SellerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplier list of the asset forms' bottom sheet: logo and name with a check on the last chosen
 * row. A tap reports the seller and its position.
 */
public class EquipmentSellerAdapter extends RecyclerView.Adapter<EquipmentSellerAdapter.SellerVH> {

    private final Context context;
    private final List<SellerData> sellerList = new ArrayList<>();
    /**
     * Adapter position of the checked row, or -1 when none is checked; it is a position, not a
     * seller, so it only has meaning for the current list.
     */
    private int row_index = -1;
    private ItemClickListener mClickListener;

    public EquipmentSellerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public SellerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_equipment_seller, parent, false);
        return new SellerVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SellerVH holder, int position) {
        SellerData seller = sellerList.get(position);
        holder.seller_name.setText(seller.getTitle());
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.restaurant_placeholder);
        options.error(R.drawable.restaurant_placeholder);
        // Only a null logo takes the placeholder path; an empty string still goes to Glide, where
        // the error option shows the placeholder.
        if (seller.getLogo() != null) {
            Glide.with(context).setDefaultRequestOptions(options).load(seller.getLogo()).into(holder.seller_image);
        } else {
            // Clearing cancels any Glide request still pending on this recycled view, so an
            // earlier seller's logo cannot land after the placeholder is set.
            Glide.with(context).clear(holder.seller_image);
            holder.seller_image.setImageResource(R.drawable.restaurant_placeholder);
        }
        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether checked or
        // not.
        holder.check_icon.setVisibility(row_index == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return sellerList.size();
    }

    /**
     * Replaces the sellers; the list is loaded once, whole.
     */
    public void addAll(List<SellerData> sellers) {
        sellerList.clear();
        if (sellers != null) sellerList.addAll(sellers);
        // The old index would point at a different seller in the new list, so the choice is
        // dropped.
        row_index = -1;
        notifyDataSetChanged();
    }

    public SellerData getItem(int position) {
        return sellerList.get(position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(SellerData Item, int position);
    }

    class SellerVH extends RecyclerView.ViewHolder {
        private final ImageView seller_image, check_icon;
        private final TextView seller_name;

        SellerVH(View itemView) {
            super(itemView);
            seller_image = itemView.findViewById(R.id.seller_image);
            seller_name = itemView.findViewById(R.id.seller_name);
            check_icon = itemView.findViewById(R.id.check_icon);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                int previous = row_index;
                row_index = position;
                // Example: with row 2 checked, tapping row 5 rebinds row 2 without the check and
                // row 5 with it; a first tap has no previous row to refresh.
                if (previous > -1) notifyItemChanged(previous);
                notifyItemChanged(position);
                if (mClickListener != null) mClickListener.onItemClick(sellerList.get(position), position);
            });
        }
    }
}
