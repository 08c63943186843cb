/*
 * Lists restaurants as cards showing title, branch count and image, and lets one card at a time be
 * highlighted. lastCheckedPosition holds the selected index, and a tap or updateColor moves it,
 * redrawing only the old and new rows. The bind step then paints the selected colours or the
 * default ones.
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
import com.bumptech.glide.request.RequestOptions;
import com.galdetor.raqtan.R;
import com.galdetor.raqtan.models.Restaurant.RestaurantData;
import com.galdetor.raqtan.utils.HelperUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class RestaurantBranchAdapter extends RecyclerView.Adapter<RestaurantBranchAdapter.ViewHolder> {
    Context context;
    private List<RestaurantData> list;
    private RestItemClickListener itemClickListener;
    /**
     * -1 means no card is selected yet; it is an index into the list, not a restaurant id.
     */
    private int lastCheckedPosition = -1;
    public RestaurantBranchAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rest_branch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {


        RestaurantData restaurant = list.get(position);

        holder.tvTitle.setText(restaurant.getTitle());
        // For total_branches 3 this reads "3 " followed by the branches string.
        holder.tvBranchCount.setText(restaurant.getTotal_branches() + " " + context.getString(R.string.branches));
        // Defaults are reset on every bind because views are recycled and may still carry the
        // highlight of a previous item.
        holder.cardMain.setCardBackgroundColor(context.getColor(R.color.color_e5efeb));
        holder.tvTitle.setTextColor(context.getColor(R.color.black_color));
        holder.tvBranchCount.setVisibility(View.VISIBLE);

        // The chosen colours here override the defaults set just above.
        if (position == lastCheckedPosition) {
            holder.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_green_gradient_color_2));
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white_color));
            holder.tvBranchCount.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        } else {
            holder.cardMain.setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_e5efeb));
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black_color));
            holder.tvBranchCount.setTextColor(ContextCompat.getColor(context, R.color.black_color));
        }

        RequestOptions requestOptions = HelperUtils.requestOptions(R.drawable.restaurant_placeholder, R.drawable.restaurant_placeholder);
        // Glide cancels any earlier load on this view before starting this one, so a recycled card
        // shows only this restaurant's image.
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(restaurant.getImage()).into(holder.ivThumb);

        holder
                .itemView
                .setOnClickListener(view -> {
                    // The old index is copied before it is overwritten so both rows redraw: with
                    // card 2 selected, tapping card 5 refreshes rows 2 and 5.
                    int copyOfLastCheckedPosition = lastCheckedPosition;
                    lastCheckedPosition = position;
                    notifyItemChanged(copyOfLastCheckedPosition);
                    notifyItemChanged(lastCheckedPosition);
                    if (itemClickListener != null) {
                        // The third argument is always false here, because only plain clicks are
                        // wired up.
                        itemClickListener.onRestItemClickListener(restaurant, position, false);
                    }
                });

    }

    /**
     * Moves the highlight from code in the same way a tap does, but without calling the listener.
     */
    public void updateColor(int position) {
        int copyOfLastCheckedPosition = lastCheckedPosition;
        lastCheckedPosition = position;
        notifyItemChanged(copyOfLastCheckedPosition);
        notifyItemChanged(lastCheckedPosition);
    }

    public void addAll(List<RestaurantData> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * lastCheckedPosition is left as it is, so a later addAll highlights whichever card lands on
     * that index.
     */
    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(RestItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface RestItemClickListener {
        void onRestItemClickListener(RestaurantData restaurant, int position, boolean longClick);
    }

    //region VIEWHOLDER CLASS
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final ImageView ivThumb;
        private final TextView tvBranchCount;
        private final CardView cardMain;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            tvBranchCount = itemView.findViewById(R.id.tvBranchCount);
            cardMain = itemView.findViewById(R.id.cardMain);
        }
    }
    //endregion

    private int getDP(int dp) {
        // Converts dp to pixels, rounding by adding 0.5 before truncation; 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private float getPlaceHolder() {
        // Returns 55 dp in pixels as a float, for example 110.0 at density 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55f, context.getResources().getDisplayMetrics());
    }
}
