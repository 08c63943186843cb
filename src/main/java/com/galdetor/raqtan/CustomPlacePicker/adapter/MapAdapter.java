/*
 * Shows the rows under the map as a list of TempModel, one item_place view per row, with the
 * filling of each row handed to PlaceRowBinder, which SearchAdapter also uses. Rows come in
 * through add or addAll, each as its own insertion notice, and clear empties the list and redraws.
 * Both tap handlers read the holder's current adapter position and pass the TempModel at that
 * index to the OnClickInterface the host set, so a tap does nothing until setOnClickInterface has
 * been called.
 */
package com.galdetor.raqtan.CustomPlacePicker.adapter;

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
import com.galdetor.raqtan.CustomPlacePicker.models.TempModel;
import com.galdetor.raqtan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Places under the map: the reverse-geocoded point first, then nearby places. A row tap asks the
 * host for the place's details; the pin icon asks it to use the place as it is.
 */
public class MapAdapter extends RecyclerView.Adapter<MapAdapter.ViewHolder> {

    private final Context context;
    private final List<TempModel> places = new ArrayList<>();
    /**
     * Null until setOnClickInterface is called; both tap handlers check it before calling.
     */
    private OnClickInterface onClickInterface;

    public MapAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_place, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlaceRowBinder.bind(context, places.get(position), holder.tvPlaceName, holder.tvPlaceAddress, holder.ivPlaceIcon);
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    /**
     * A null model is dropped; otherwise the insertion is reported at the new last index, e.g.
     * with 3 rows the model lands at index 3.
     */
    public void add(TempModel model) {
        if (model == null) return;
        places.add(model);
        notifyItemInserted(places.size() - 1);
    }

    /**
     * Goes through add for each item, so N models give N single-row notices and null entries are
     * skipped one by one.
     */
    public void addAll(List<TempModel> models) {
        if (models == null) return;
        for (TempModel model : models) {
            add(model);
        }
    }

    /**
     * Every row goes, so the whole data set is reported changed rather than a range.
     */
    public void clear() {
        places.clear();
        notifyDataSetChanged();
    }

    public void setOnClickInterface(OnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    public interface OnClickInterface {
        void onItemClick(TempModel model);

        void onSetLatLong(TempModel tempModel);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPlaceName, tvPlaceAddress;
        private final ImageView ivPlaceIcon;

        ViewHolder(View itemView) {
            super(itemView);
            tvPlaceName = itemView.findViewById(R.id.tvPlaceName);
            tvPlaceAddress = itemView.findViewById(R.id.tvPlaceAddress);
            ivPlaceIcon = itemView.findViewById(R.id.ivPlaceIcon);
            itemView.setOnClickListener(v -> {
                // The position is NO_POSITION while the row is being removed or a layout is
                // pending, so it is checked before indexing places.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onClickInterface != null)
                    onClickInterface.onItemClick(places.get(position));
            });
            ivPlaceIcon.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onClickInterface != null)
                    onClickInterface.onSetLatLong(places.get(position));
            });
        }
    }

    /**
     * Row binding shared with SearchAdapter: name, address and the place's icon (a pin when the
     * place has none).
     */
    static final class PlaceRowBinder {
        private PlaceRowBinder() {
        }

        /**
         * Shared by both adapters, so any change here shows up in search results and map rows
         * alike. The address line is hidden when it is null or equal to the name, e.g. name "5
         * Hill Rd" with address "5 Hill Rd" gives GONE. A non-empty icon URL is loaded by Glide
         * with the pin as placeholder and error image; a null or empty one falls through to the
         * plain pin.
         */
        static void bind(Context context, TempModel model, TextView name, TextView address, ImageView icon) {
            name.setText(model.getName());
            address.setText(model.getAddress());
            // The reverse-geocoded row repeats its address as the name, so the second line is hidden.
            boolean sameText = model.getAddress() == null || model.getAddress().equals(model.getName());
            address.setVisibility(sameText ? View.GONE : View.VISIBLE);
            if (model.getIcon() != null && !model.getIcon().equals("")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(android.R.drawable.ic_menu_mylocation)
                        .error(android.R.drawable.ic_menu_mylocation);
                Glide.with(context).setDefaultRequestOptions(options).load(model.getIcon()).into(icon);
            } else {
                // Rows are recycled, so a Glide load started for an earlier place must be
                // cancelled or it could later overwrite the pin set below.
                Glide.with(context).clear(icon);
                icon.setImageResource(android.R.drawable.ic_menu_mylocation);
            }
        }
    }
}
